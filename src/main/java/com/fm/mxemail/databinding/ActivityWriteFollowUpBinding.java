/*
 * Gives typed, final references to the views of the activity_write_follow_up layout, whose root
 * must be a RelativeLayout. inflate builds the tree from that layout with attachToRoot false, adds
 * it to the parent only on request, and passes the root to bind. bind checks each of the eight ids
 * in turn, wraps the included toolbar in a LayoutToolbarBinding, and builds the instance; it
 * throws a NullPointerException naming the first id it cannot find.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityWriteFollowUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A GifImageView from the pl.droidsonroids.gif library; the layout must declare that class for
   * this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView imgNoData;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A RelativeLayout container, not a text view.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView txtNoData;

  private ActivityWriteFollowUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull GifImageView imgNoData, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout title, @NonNull TextView tvHeader,
      @NonNull TextView tvNext, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.back = back;
    this.imgNoData = imgNoData;
    this.includeToolbar = includeToolbar;
    this.recycler = recycler;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvNext = tvNext;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_write_follow_up, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteFollowUpBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup in progress, so after a break out of this block the exception below
    // names the missing view.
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
      // Only the included view's presence is checked here; LayoutToolbarBinding.bind builds the
      // nested binding stored in includeToolbar.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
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

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout,
      // after all eight lookups have passed.
      return new ActivityWriteFollowUpBinding((RelativeLayout) rootView, back, imgNoData,
          binding_includeToolbar, recycler, title, tvHeader, tvNext, txtNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
