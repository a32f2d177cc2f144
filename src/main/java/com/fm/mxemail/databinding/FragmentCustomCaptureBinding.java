/*
 * Binds fragment_custom_capture, a RelativeLayout tree with a SurfaceView, a FrameLayout, three
 * ImageViews, two further RelativeLayouts and two TextViews. inflate always ends in bind. bind
 * checks each id in order and either builds the instance or throws naming the first absent one.
 * activityCamera is the root itself, so it and getRoot refer to the same object.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentCustomCaptureBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object as activityCamera.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Obtained by casting the root in bind, not by id lookup.
   */
  @NonNull
  public final RelativeLayout activityCamera;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnTakePicture;

  /**
   * A plain android SurfaceView, distinct from the flCameraPreview FrameLayout that follows.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final RelativeLayout rlRect;

  @NonNull
  public final RelativeLayout rlyTools;

  @NonNull
  public final TextView viewBottom;

  @NonNull
  public final TextView viewTop;

  /**
   * Private, so instances come only from bind, which passes views only after checking each for
   * null.
   */
  private FragmentCustomCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCamera, @NonNull ImageView btnChange,
      @NonNull ImageView btnGallery, @NonNull ImageView btnTakePicture,
      @NonNull SurfaceView cameraView, @NonNull FrameLayout flCameraPreview,
      @NonNull RelativeLayout rlRect, @NonNull RelativeLayout rlyTools, @NonNull TextView viewBottom,
      @NonNull TextView viewTop) {
    this.rootView = rootView;
    this.activityCamera = activityCamera;
    this.btnChange = btnChange;
    this.btnGallery = btnGallery;
    this.btnTakePicture = btnTakePicture;
    this.cameraView = cameraView;
    this.flCameraPreview = flCameraPreview;
    this.rlRect = rlRect;
    this.rlyTools = rlyTools;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes its layout params; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomCaptureBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // No break happens before id is first assigned, so id always holds a value when the message
    // below is built.
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException rather
      // than the missing-view message.
      RelativeLayout activityCamera = (RelativeLayout) rootView;

      // From here each lookup sets id first, so a break leaves id naming the view that failed.
      id = R.id.btn_change;
      ImageView btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      ImageView btnTakePicture = rootView.findViewById(id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.camera_view;
      SurfaceView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      FrameLayout flCameraPreview = rootView.findViewById(id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.rl_rect;
      RelativeLayout rlRect = rootView.findViewById(id);
      if (rlRect == null) {
        break missingId;
      }

      id = R.id.rly_tools;
      RelativeLayout rlyTools = rootView.findViewById(id);
      if (rlyTools == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      TextView viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      TextView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as activityCamera.
      return new FragmentCustomCaptureBinding((RelativeLayout) rootView, activityCamera, btnChange,
          btnGallery, btnTakePicture, cameraView, flCameraPreview, rlRect, rlyTools, viewBottom,
          viewTop);
    }
    // If view_top is absent, eight lookups succeed first and the message ends with a name of the
    // form package:id/view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
