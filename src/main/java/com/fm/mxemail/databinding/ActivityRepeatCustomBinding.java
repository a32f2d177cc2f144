/*
 * Gives typed access to the views of the activity_repeat_custom layout: a RecyclerView list, a
 * block shown for an empty state, a count text, a header and a toolbar include. inflate creates
 * the tree from the layout resource, optionally attaches it, and calls bind. bind checks each
 * required id in order, builds a nested toolbar binding, and throws an exception naming the first
 * missing id. getRoot returns the top RelativeLayout.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivityRepeatCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  /**
   * The RecyclerView is only found here; its adapter and layout manager must be set elsewhere
   * before it shows items.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Container for the empty-state image and text; bind requires it to be present but does not set
   * its visibility.
   */
  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtNoData;

  private ActivityRepeatCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView imgNoData, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RecyclerView list, @NonNull RelativeLayout noData, @NonNull RelativeLayout title,
      @NonNull TextView tvCount, @NonNull TextView tvHeader, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.list = list;
    this.noData = noData;
    this.title = title;
    this.tvCount = tvCount;
    this.tvHeader = tvHeader;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so adding to the parent happens only in the branch
    // below.
    View root = inflater.inflate(R.layout.activity_repeat_custom, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail on this call, so a parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Type is left as View because only the include's presence is checked before it is handed to
      // the toolbar binding.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built before list, noData and the later ids are checked.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Last check; if only txtNoData is missing, every earlier view and the toolbar binding have
      // already been found or built, and the exception names txtNoData.
      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though all nine ids
      // were found.
      return new ActivityRepeatCustomBinding((RelativeLayout) rootView, back, imgNoData,
          binding_includeToolbar, list, noData, title, tvCount, tvHeader, txtNoData);
    }
    // id holds whichever id failed, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
