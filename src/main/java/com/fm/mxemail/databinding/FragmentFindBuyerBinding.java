/*
 * Binds the fragment_find_buyer layout to typed fields: a search field, a camera icon, two linear
 * sections, a background container, a RecyclerView and three text views. inflate builds the tree,
 * bind looks up all nine required views under the root in declaration order, and the private
 * constructor stores them. getRoot hands back the RelativeLayout root. This binding nests no other
 * binding, so every field is a plain view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentFindBuyerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llyCompany;

  @NonNull
  public final LinearLayout llyHistory;

  @NonNull
  public final RelativeLayout rlyBg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters follow the order of the constructor call in bind. Several of them share TextView or
   * LinearLayout, so reordering only one side would still compile and mislabel views.
   */
  private FragmentFindBuyerBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivCamera, @NonNull LinearLayout llyCompany,
      @NonNull LinearLayout llyHistory, @NonNull RelativeLayout rlyBg, @NonNull RecyclerView rv,
      @NonNull TextView tvNext, @NonNull TextView tvSearch, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCamera = ivCamera;
    this.llyCompany = llyCompany;
    this.llyHistory = llyHistory;
    this.rlyBg = rlyBg;
    this.rv = rv;
    this.tvNext = tvNext;
    this.tvSearch = tvSearch;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBuyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException. The
   * inflater itself never attaches the root.
   */
  @NonNull
  public static FragmentFindBuyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_buyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so breaking out of missingId leaves the failing id
   * behind. Example: if tv_next is absent, etSearch through rv are found, id equals R.id.tv_next,
   * and tv_search and tv_tip are never looked up.
   */
  @NonNull
  public static FragmentFindBuyerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.lly_company;
      LinearLayout llyCompany = rootView.findViewById(id);
      if (llyCompany == null) {
        break missingId;
      }

      id = R.id.lly_history;
      LinearLayout llyHistory = rootView.findViewById(id);
      if (llyHistory == null) {
        break missingId;
      }

      id = R.id.rly_bg;
      RelativeLayout rlyBg = rootView.findViewById(id);
      if (rlyBg == null) {
        break missingId;
      }

      id = R.id.rv;
      // The result is cast to the local variable's type, so a view of another class at this id
      // throws ClassCastException rather than the missing-id error.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned views; the cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentFindBuyerBinding((RelativeLayout) rootView, etSearch, ivCamera, llyCompany,
          llyHistory, rlyBg, rv, tvNext, tvSearch, tvTip);
    }
    // The message joins the fixed prefix with the full resource name of the missing id, which
    // exists because the id came from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
