/*
 * Binds the views of the activity_session_search layout to typed final fields, so callers reach
 * them without repeated lookups. An instance comes from either inflate overload or from bind on a
 * tree that is already inflated. Both inflate overloads pass the inflated root to bind. bind looks
 * up every required child by id and builds the object only when all of them are found. Otherwise
 * it throws with the resource name of the first missing id.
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

public final class ActivitySessionSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. This is the LinearLayout that every other field
   * is found under.
   */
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
   * A nested binding for the included toolbar, so the toolbar's children are reached through this
   * object rather than by searching the whole tree.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchTv;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView txtNoData;

  private ActivitySessionSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ImageView imSearch, @NonNull ImageView imgNoData,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RelativeLayout noData,
      @NonNull RecyclerView recycleView, @NonNull EditText searchEt,
      @NonNull RelativeLayout searchTv, @NonNull TextView tvSure, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.imSearch = imSearch;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.noData = noData;
    this.recycleView = recycleView;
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
  public static ActivitySessionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here. That way the returned view is the layout root itself, as bind needs, and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_session_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionSearchBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the resource id of the
    // first view that was not found.
    int id;
    // Labeled block with one shared exit: each of the eleven null checks breaks out to the error
    // path below.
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
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Reached only after the included view is found. Binding it here limits the toolbar's own
      // lookups to that subtree.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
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

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here after all the lookups have succeeded.
      return new ActivitySessionSearchBinding((LinearLayout) rootView, back, clear, imSearch,
          imgNoData, binding_includeToolbar, noData, recycleView, searchEt, searchTv, tvSure,
          txtNoData);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
