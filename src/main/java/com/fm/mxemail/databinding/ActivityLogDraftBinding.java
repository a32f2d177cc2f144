/*
 * Ties the activity_log_draft layout to eleven typed references, covering a header row, a tips
 * row, a list, an empty-state block with an animated image, and an included toolbar. Callers get
 * an instance from inflate, which creates the tree, or from bind, which works on a tree that
 * already exists; inflate always ends in bind. bind checks the ids one after another and stops at
 * the first absent one, reporting its resource name in a NullPointerException. Only a fully
 * resolved tree yields an instance, and its references never change afterwards.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLogDraftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared as GifImageView, so the view under R.id.imgNoData must be that class. Any other type
   * fails with ClassCastException when bind assigns the lookup result, not with the missing-view
   * error.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as XRecyclerView. As with imgNoData, a view of another type under R.id.list fails at
   * assignment inside bind.
   */
  @NonNull
  public final XRecyclerView list;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final LinearLayout llyTips;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtNoData;

  private ActivityLogDraftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull GifImageView imgNoData, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull ImageView ivArrow, @NonNull XRecyclerView list, @NonNull LinearLayout llyHeader,
      @NonNull LinearLayout llyTips, @NonNull RelativeLayout noData, @NonNull RelativeLayout title,
      @NonNull TextView tvHeader, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.ivArrow = ivArrow;
    this.list = list;
    this.llyHeader = llyHeader;
    this.llyTips = llyTips;
    this.noData = noData;
    this.title = title;
    this.tvHeader = tvHeader;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: no parent is given, so the caller adds getRoot() wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate returning the layout root rather than the parent, which bind
    // needs because it casts that root to RelativeLayout. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_log_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogDraftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, starting with back and ending with txtNoData. Because id is
    // overwritten just before each search, a break reports the first gap only. If both iv_arrow
    // and txtNoData are missing, the message names iv_arrow.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include's view is turned into its own binding as soon as it is found, before iv_arrow
      // and the rest are searched.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.lly_tips;
      LinearLayout llyTips = rootView.findViewById(id);
      if (llyTips == null) {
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

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast ties this class to a
      // RelativeLayout root, matching the getRoot return type.
      return new ActivityLogDraftBinding((RelativeLayout) rootView, back, imgNoData,
          binding_includeToolbar, ivArrow, list, llyHeader, llyTips, noData, title, tvHeader,
          txtNoData);
    }
    // Converts the numeric id into its package:type/entry name for the message, such as a name
    // ending in id/lly_tips when lly_tips is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
