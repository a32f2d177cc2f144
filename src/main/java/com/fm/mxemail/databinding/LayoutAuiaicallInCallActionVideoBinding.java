/*
 * Wraps the video-call action layout in an object whose public final fields hold its views. There
 * are four LinearLayout controls (camera, mute, speaker, stop), each with an ImageView and
 * TextView field, plus a standalone ImageView for camera direction. inflate creates the tree and
 * calls bind. bind checks each ID in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first absent ID. Callers use
 * getRoot to place the tree, and use the fields to read or change individual views.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class LayoutAuiaicallInCallActionVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; actionLayer is the same object under a public
   * name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayer;

  @NonNull
  public final LinearLayout btnCamera;

  /**
   * Unlike the other btn fields, this is an ImageView, so click handling and styling go straight
   * to the image rather than to a container row.
   */
  @NonNull
  public final ImageView btnCameraDirection;

  @NonNull
  public final LinearLayout btnMuteCall;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final LinearLayout btnStopCall;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMuteCall;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivStopCall;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvMuteCall;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvStopCall;

  /**
   * Only bind calls this constructor, so every field is non-null once an instance exists.
   */
  private LayoutAuiaicallInCallActionVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayer, @NonNull LinearLayout btnCamera,
      @NonNull ImageView btnCameraDirection, @NonNull LinearLayout btnMuteCall,
      @NonNull LinearLayout btnSpeaker, @NonNull LinearLayout btnStopCall,
      @NonNull ImageView ivCamera, @NonNull ImageView ivMuteCall, @NonNull ImageView ivSpeaker,
      @NonNull ImageView ivStopCall, @NonNull TextView tvCamera, @NonNull TextView tvMuteCall,
      @NonNull TextView tvSpeaker, @NonNull TextView tvStopCall) {
    this.rootView = rootView;
    this.actionLayer = actionLayer;
    this.btnCamera = btnCamera;
    this.btnCameraDirection = btnCameraDirection;
    this.btnMuteCall = btnMuteCall;
    this.btnSpeaker = btnSpeaker;
    this.btnStopCall = btnStopCall;
    this.ivCamera = ivCamera;
    this.ivMuteCall = ivMuteCall;
    this.ivSpeaker = ivSpeaker;
    this.ivStopCall = ivStopCall;
    this.tvCamera = tvCamera;
    this.tvMuteCall = tvMuteCall;
    this.tvSpeaker = tvSpeaker;
    this.tvStopCall = tvStopCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuiaicallInCallActionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to add getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater without attaching lets it size layout params for that
    // parent. The actual add happens on the next lines, and only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_auiaicall_in_call_action_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every missing lookup one exit. After a break, id holds the ID that
    // failed, and the lookups after it are skipped.
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a ConstraintLayout.
      ConstraintLayout actionLayer = (ConstraintLayout) rootView;

      id = R.id.btn_camera;
      LinearLayout btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_camera_direction;
      // The generic findViewById casts on assignment. If the layout's view with this ID is not an
      // ImageView, a ClassCastException is thrown rather than the missing-view exception.
      ImageView btnCameraDirection = rootView.findViewById(id);
      if (btnCameraDirection == null) {
        break missingId;
      }

      id = R.id.btn_mute_call;
      LinearLayout btnMuteCall = rootView.findViewById(id);
      if (btnMuteCall == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      LinearLayout btnSpeaker = rootView.findViewById(id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_stop_call;
      LinearLayout btnStopCall = rootView.findViewById(id);
      if (btnStopCall == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_mute_call;
      ImageView ivMuteCall = rootView.findViewById(id);
      if (ivMuteCall == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = rootView.findViewById(id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_stop_call;
      ImageView ivStopCall = rootView.findViewById(id);
      if (ivStopCall == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_mute_call;
      TextView tvMuteCall = rootView.findViewById(id);
      if (tvMuteCall == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = rootView.findViewById(id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_stop_call;
      TextView tvStopCall = rootView.findViewById(id);
      if (tvStopCall == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups found a view; the root is passed twice, as
      // rootView and as actionLayer.
      return new LayoutAuiaicallInCallActionVideoBinding((ConstraintLayout) rootView, actionLayer,
          btnCamera, btnCameraDirection, btnMuteCall, btnSpeaker, btnStopCall, ivCamera, ivMuteCall,
          ivSpeaker, ivStopCall, tvCamera, tvMuteCall, tvSpeaker, tvStopCall);
    }
    // Converts the ID left over from the failed lookup into its resource name. For example, a
    // layout lacking tv_camera produces a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
