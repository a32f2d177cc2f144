/*
 * Gives typed access to the camera view and the watermark text views of the
 * activity_watermark_photo layout. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks each of the six required ids in order and throws with the name of the first
 * one it cannot find. The root is exposed as a FrameLayout through getRoot.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.watermark.JCameraView;

public final class ActivityWatermarkPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JCameraView cameraView;

  @NonNull
  public final LinearLayout llWatermarkInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private ActivityWatermarkPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull JCameraView cameraView, @NonNull LinearLayout llWatermarkInfo,
      @NonNull TextView tvAddress, @NonNull TextView tvDetail, @NonNull TextView tvPerson,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.llWatermarkInfo = llWatermarkInfo;
    this.tvAddress = tvAddress;
    this.tvDetail = tvDetail;
    this.tvPerson = tvPerson;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is root, not parent; a true
    // attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_watermark_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run from camera_view to tv_time; with both tv_address and tv_time missing, the error
    // names tv_address.
    missingId: {
      id = R.id.camera_view;
      JCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ll_watermark_info;
      LinearLayout llWatermarkInfo = rootView.findViewById(id);
      if (llWatermarkInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a FrameLayout, even when
      // all six views were found.
      return new ActivityWatermarkPhotoBinding((FrameLayout) rootView, cameraView, llWatermarkInfo,
          tvAddress, tvDetail, tvPerson, tvTime);
    }
    // getResourceName yields a full name such as com.fm.mxemail:id/tv_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
