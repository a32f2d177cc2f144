/*
 * Binds the activity_content_select layout, a LinearLayout root with an XRecyclerView, an
 * EditText, several image and text views, two RelativeLayouts and an included toolbar. The toolbar
 * is exposed as a nested LayoutToolbarBinding. Inflation passes the root to bind, which looks up
 * all twelve ids in declaration order and wraps the toolbar's root in its own binding before
 * calling the private constructor. If any id is absent, bind throws with that id's resource name
 * instead of returning.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityContentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Holds the binding built from the included toolbar's root, not the View itself.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final TextView listSize;

  @NonNull
  public final RelativeLayout noData;

  /**
   * Uses the same id name, searchEt, as the contacts list binding. Each binding resolves it only
   * inside its own root, so the two never share a view.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView txtNoData;

  /**
   * Takes twelve children plus the root. The argument list at the end of bind must keep this exact
   * order, because several neighbours share a type.
   */
  private ActivityContentSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull XRecyclerView list,
      @NonNull TextView listSize, @NonNull RelativeLayout noData, @NonNull EditText searchEt,
      @NonNull RelativeLayout searchTv, @NonNull TextView tvSure, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.listSize = listSize;
    this.noData = noData;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.tvSure = tvSure;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. bind receives the layout's own root, and
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_content_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in declaration order. If back and clear exist but im_search does not, the break
    // leaves id at R.id.im_search and imgNoData onwards are never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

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
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Only presence is checked here; the nested bind call next resolves the toolbar's children.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built right after the null check, so the nested binding never gets a null root.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listSize;
      TextView listSize = rootView.findViewById(id);
      if (listSize == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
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

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the toolbar argument is the nested
      // binding.
      return new ActivityContentSelectBinding((LinearLayout) rootView, back, clear, imSearch,
          imgNoData, binding_includeToolbar, list, listSize, noData, searchEt, searchTv, tvSure,
          txtNoData);
    }
    // Any of the twelve failed lookups ends here, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
