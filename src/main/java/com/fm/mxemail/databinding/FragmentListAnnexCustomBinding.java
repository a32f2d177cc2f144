/*
 * Binds fragment_list_annex_custom to fifteen typed child views under a RelativeLayout root. They
 * cover the same search and empty-state ids as fragment_list_annex, plus iv_rb, lly_group,
 * lly_rb1, lly_rb2, tv_rb1 and tv_rb2. Callers inflate through either inflate overload or pass an
 * inflated root to bind; either way, bind makes every lookup before the private constructor runs.
 * If any id is absent, no binding is built, and a NullPointerException names the first id that
 * failed in lookup order.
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

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("all")
public final class FragmentListAnnexCustomBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final ImageView ivRb;

  @NonNull
  public final LinearLayout llyGroup;

  @NonNull
  public final LinearLayout llyRb1;

  @NonNull
  public final LinearLayout llyRb2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView screen;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TextView tvRb1;

  @NonNull
  public final TextView tvRb2;

  @NonNull
  public final TextView txtNoData;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, with
   * three LinearLayouts, two RelativeLayouts and several TextViews, so a swap would still compile
   * but wire the wrong view to a field.
   */
  private FragmentListAnnexCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clear,
      @NonNull ImageView imSearch, @NonNull GifImageView imgNoData, @NonNull ImageView ivRb,
      @NonNull LinearLayout llyGroup, @NonNull LinearLayout llyRb1, @NonNull LinearLayout llyRb2,
      @NonNull RecyclerView recycler, @NonNull TextView screen, @NonNull EditText searchEt,
      @NonNull RelativeLayout searchTv, @NonNull RelativeLayout searchView, @NonNull TextView tvRb1,
      @NonNull TextView tvRb2, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.clear = clear;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.ivRb = ivRb;
    this.llyGroup = llyGroup;
    this.llyRb1 = llyRb1;
    this.llyRb2 = llyRb2;
    this.recycler = recycler;
    this.screen = screen;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.tvRb1 = tvRb1;
    this.tvRb2 = tvRb2;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAnnexCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAnnexCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container, while attachToRoot stays
    // false so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_list_annex_custom, parent, false);
    // With attachToParent true, parent must be non-null or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAnnexCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is scoped to rootView, so a view with the same id elsewhere in the window is
      // never picked up. If two children share an id, findViewById returns only the first match.
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.im_search;
      ImageView imSearch = rootView.findViewById(id);
      if (imSearch == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.iv_rb;
      ImageView ivRb = rootView.findViewById(id);
      if (ivRb == null) {
        break missingId;
      }

      id = R.id.lly_group;
      LinearLayout llyGroup = rootView.findViewById(id);
      if (llyGroup == null) {
        break missingId;
      }

      id = R.id.lly_rb1;
      LinearLayout llyRb1 = rootView.findViewById(id);
      if (llyRb1 == null) {
        break missingId;
      }

      id = R.id.lly_rb2;
      LinearLayout llyRb2 = rootView.findViewById(id);
      if (llyRb2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.screen;
      TextView screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchTv;
      RelativeLayout searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_rb1;
      TextView tvRb1 = rootView.findViewById(id);
      if (tvRb1 == null) {
        break missingId;
      }

      id = R.id.tv_rb2;
      TextView tvRb2 = rootView.findViewById(id);
      if (tvRb2 == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even though
      // all fifteen lookups succeeded.
      return new FragmentListAnnexCustomBinding((RelativeLayout) rootView, clear, imSearch,
          imgNoData, ivRb, llyGroup, llyRb1, llyRb2, recycler, screen, searchEt, searchTv,
          searchView, tvRb1, tvRb2, txtNoData);
    }
    // The id holds the last lookup tried, which is the one that returned null, so getResourceName
    // reports that view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
