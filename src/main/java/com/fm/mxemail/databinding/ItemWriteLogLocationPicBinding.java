/*
 * Wraps the location picture item layout: a FrameLayout root holding a delete ImageView and a
 * RatioImageView. inflate builds the view and hands it to bind, which looks up both children once
 * and stores them in final fields. Callers that already hold an inflated view call bind directly.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.RatioImageView;

public final class ItemWriteLogLocationPicBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RatioImageView ivPic;

  private ItemWriteLogLocationPicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RatioImageView ivPic) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteLogLocationPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteLogLocationPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_write_log_location_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteLogLocationPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // findViewById is generic, so the result is cast to RatioImageView on assignment; a view
      // with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      RatioImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      return new ItemWriteLogLocationPicBinding((FrameLayout) rootView, ivDelete, ivPic);
    }
    // Reached only through a break, with id holding the first lookup that returned null; iv_delete
    // is checked first, so if both views are absent only iv_delete is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
