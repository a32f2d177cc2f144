/*
 * Inflates or binds the sale detail note row layout item_sale_detail_notes and keeps typed
 * references to its root LinearLayout and seven child views: two ImageViews, a LinearLayout, a
 * ProgressBar and three TextViews. inflate() builds the tree and hands the root to bind(), which
 * finds each child by id under that root. The binding is only built once every lookup succeeds, so
 * each public field is non-null for its whole life.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_sale_detail_notes.
 */
public final class ItemSaleDetailNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llyShow;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvState;

  /**
   * Private: bind() is the only way to get an instance, which keeps the non-null guarantee.
   */
  private ItemSaleDetailNotesBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivShow, @NonNull LinearLayout llyShow, @NonNull ProgressBar progress,
      @NonNull TextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivShow = ivShow;
    this.llyShow = llyShow;
    this.progress = progress;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleDetailNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleDetailNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root rather than the parent, which is what bind() needs;
    // attaching is done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sale_detail_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleDetailNotesBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so when several views are missing,
    // only the earliest in this order (icon, then iv_show, and so on) is named.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.lly_show;
      LinearLayout llyShow = rootView.findViewById(id);
      if (llyShow == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise ClassCastException.
      return new ItemSaleDetailNotesBinding((LinearLayout) rootView, icon, ivShow, llyShow,
          progress, tvName, tvProgress, tvState);
    }
    // The full resource name (package:id/entry) goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
