/*
 * Wraps the views of the fragment_find_trade layout in typed fields so callers can reach each
 * child without looking it up again. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up all twenty-five child ids against that root in a fixed order. Only when every
 * lookup succeeds does it call the private constructor; the first missing id aborts with an
 * exception naming it. A built binding holds only view references and keeps no other state.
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

@SuppressWarnings("all")
public final class FragmentFindTradeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed from View to RelativeLayout
   * so callers get the concrete container without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor from a lookup that bind has
   * already checked, so it is never null in a constructed binding.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final ImageView ivRb;

  @NonNull
  public final ImageView ivRb1;

  @NonNull
  public final ImageView ivRb2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llyCompany;

  @NonNull
  public final LinearLayout llyHistory;

  @NonNull
  public final LinearLayout llyMatch;

  @NonNull
  public final LinearLayout llyRb1;

  @NonNull
  public final LinearLayout llyRb2;

  @NonNull
  public final LinearLayout llySpinner;

  @NonNull
  public final LinearLayout llyTranslate;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRb1;

  @NonNull
  public final TextView tvRb2;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSpinner;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTradeData;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way in. It copies references without checks of its own and relies
   * on bind having rejected every null.
   */
  private FragmentFindTradeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivCamera, @NonNull ImageView ivDown, @NonNull ImageView ivMatch,
      @NonNull ImageView ivRb, @NonNull ImageView ivRb1, @NonNull ImageView ivRb2,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llyCompany,
      @NonNull LinearLayout llyHistory, @NonNull LinearLayout llyMatch,
      @NonNull LinearLayout llyRb1, @NonNull LinearLayout llyRb2, @NonNull LinearLayout llySpinner,
      @NonNull LinearLayout llyTranslate, @NonNull RecyclerView rv, @NonNull TextView tvNext,
      @NonNull TextView tvRb1, @NonNull TextView tvRb2, @NonNull TextView tvSearch,
      @NonNull TextView tvSpinner, @NonNull TextView tvTip, @NonNull TextView tvTradeData,
      @NonNull TextView tvTranslate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCamera = ivCamera;
    this.ivDown = ivDown;
    this.ivMatch = ivMatch;
    this.ivRb = ivRb;
    this.ivRb1 = ivRb1;
    this.ivRb2 = ivRb2;
    this.ivTitle = ivTitle;
    this.llyCompany = llyCompany;
    this.llyHistory = llyHistory;
    this.llyMatch = llyMatch;
    this.llyRb1 = llyRb1;
    this.llyRb2 = llyRb2;
    this.llySpinner = llySpinner;
    this.llyTranslate = llyTranslate;
    this.rv = rv;
    this.tvNext = tvNext;
    this.tvRb1 = tvRb1;
    this.tvRb2 = tvRb2;
    this.tvSearch = tvSearch;
    this.tvSpinner = tvSpinner;
    this.tvTip = tvTip;
    this.tvTradeData = tvTradeData;
    this.tvTranslate = tvTranslate;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same instance that was passed to bind, so changes made through it affect the live
   * view hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static FragmentFindTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that fit it, but
    // attachToRoot is always false here. Attaching, when asked for, happens in the next step, so
    // the value returned is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_find_trade, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindTradeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block the code
    // below knows which view was missing.
    int id;
    // Every failed lookup breaks out of this labeled block. The block ends in a return, so control
    // reaches the throw only through a break.
    missingId: {
      id = R.id.et_search;
      // findViewById searches rootView and its descendants and returns null when nothing matches.
      // The lookups stop at the first null, so if et_search and iv_camera were both missing, only
      // et_search would be reported.
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_match;
      ImageView ivMatch = rootView.findViewById(id);
      if (ivMatch == null) {
        break missingId;
      }

      id = R.id.iv_rb;
      ImageView ivRb = rootView.findViewById(id);
      if (ivRb == null) {
        break missingId;
      }

      id = R.id.iv_rb1;
      ImageView ivRb1 = rootView.findViewById(id);
      if (ivRb1 == null) {
        break missingId;
      }

      id = R.id.iv_rb2;
      ImageView ivRb2 = rootView.findViewById(id);
      if (ivRb2 == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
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

      id = R.id.lly_match;
      LinearLayout llyMatch = rootView.findViewById(id);
      if (llyMatch == null) {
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

      id = R.id.lly_spinner;
      LinearLayout llySpinner = rootView.findViewById(id);
      if (llySpinner == null) {
        break missingId;
      }

      id = R.id.lly_translate;
      LinearLayout llyTranslate = rootView.findViewById(id);
      if (llyTranslate == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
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

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_spinner;
      TextView tvSpinner = rootView.findViewById(id);
      if (tvSpinner == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_trade_data;
      TextView tvTradeData = rootView.findViewById(id);
      if (tvTradeData == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException, even after every child was found.
      return new FragmentFindTradeBinding((RelativeLayout) rootView, etSearch, ivCamera, ivDown,
          ivMatch, ivRb, ivRb1, ivRb2, ivTitle, llyCompany, llyHistory, llyMatch, llyRb1, llyRb2,
          llySpinner, llyTranslate, rv, tvNext, tvRb1, tvRb2, tvSearch, tvSpinner, tvTip,
          tvTradeData, tvTranslate, viewLine);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block; the message is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
