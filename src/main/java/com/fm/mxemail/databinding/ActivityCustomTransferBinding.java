/*
 * Gives typed access to the views of the activity_custom_transfer layout. Either inflate overload
 * builds that layout and passes its root to bind. bind looks up each required child by ID, wraps
 * the included toolbar in its own binding, and only then calls the private constructor. If any
 * view is absent, bind throws a NullPointerException naming it, so a returned instance has all
 * fields set.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityCustomTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imgNoData;

  /**
   * Holds the nested binding for the included toolbar, not the raw include view, so the toolbar's
   * inner views are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView txtNoData;

  private ActivityCustomTransferBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView imgNoData, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RelativeLayout noData, @NonNull XRecyclerView recycler,
      @NonNull RelativeLayout title, @NonNull TextView tvHeader, @NonNull TextView tvSave,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.noData = noData;
    this.recycler = recycler;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvSave = tvSave;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so parent only supplies layout
    // parameters. The addView below does the attaching and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_custom_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTransferBinding bind(@NonNull View rootView) {
    // Each step sets id before calling findViewById. When a null result breaks out of the labeled
    // block, id still holds the first missing view in this order.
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
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown here.
      return new ActivityCustomTransferBinding((RelativeLayout) rootView, back, imgNoData,
          binding_includeToolbar, noData, recycler, title, tvHeader, tvSave, txtNoData);
    }
    // Only reached by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
