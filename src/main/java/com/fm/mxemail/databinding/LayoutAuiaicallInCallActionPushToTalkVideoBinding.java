/*
 * Binds the in-call action layout for push-to-talk video: a ConstraintLayout root that also serves
 * as the action layer. It holds four LinearLayout buttons for camera, push-to-talk, speaker and
 * stop-call, four matching icon ImageViews and four TextView labels, plus a camera-direction
 * ImageView. inflate delegates to bind, which resolves the thirteen children in order and stores
 * them with the root in final fields. actionLayer and the root are the same object, so changes
 * made through either field affect one view.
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

public final class LayoutAuiaicallInCallActionPushToTalkVideoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as ConstraintLayout, the same instance that is stored in
   * actionLayer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field is never null once bind
   * returns.
   */
  @NonNull
  public final ConstraintLayout actionLayer;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final ImageView btnCameraDirection;

  @NonNull
  public final LinearLayout btnPushToTalk;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final LinearLayout btnStopCall;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivPushToTalk;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivStopCall;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvPushToTalk;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvStopCall;

  /**
   * Root and action layer are separate parameters, though bind passes the same view for both.
   */
  private LayoutAuiaicallInCallActionPushToTalkVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayer, @NonNull LinearLayout btnCamera,
      @NonNull ImageView btnCameraDirection, @NonNull LinearLayout btnPushToTalk,
      @NonNull LinearLayout btnSpeaker, @NonNull LinearLayout btnStopCall,
      @NonNull ImageView ivCamera, @NonNull ImageView ivPushToTalk, @NonNull ImageView ivSpeaker,
      @NonNull ImageView ivStopCall, @NonNull TextView tvCamera, @NonNull TextView tvPushToTalk,
      @NonNull TextView tvSpeaker, @NonNull TextView tvStopCall) {
    this.rootView = rootView;
    this.actionLayer = actionLayer;
    this.btnCamera = btnCamera;
    this.btnCameraDirection = btnCameraDirection;
    this.btnPushToTalk = btnPushToTalk;
    this.btnSpeaker = btnSpeaker;
    this.btnStopCall = btnStopCall;
    this.ivCamera = ivCamera;
    this.ivPushToTalk = ivPushToTalk;
    this.ivSpeaker = ivSpeaker;
    this.ivStopCall = ivStopCall;
    this.tvCamera = tvCamera;
    this.tvPushToTalk = tvPushToTalk;
    this.tvSpeaker = tvSpeaker;
    this.tvStopCall = tvStopCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuiaicallInCallActionPushToTalkVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionPushToTalkVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which bind needs because it
    // casts that root to ConstraintLayout before any lookup.
    View root = inflater.inflate(R.layout.layout_auiaicall_in_call_action_push_to_talk_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionPushToTalkVideoBinding bind(@NonNull View rootView) {
    // The root layout doubles as the action layer; each lookup records its id so that a
    // missing view can be reported below.
    ConstraintLayout actionLayer = (ConstraintLayout) rootView;
    int id;
    // The cast above runs before this block, so a root of another type throws ClassCastException
    // even when every child exists.
    missingId: {
      // Buttons are looked up before their icons and labels, in field order, so a missing button
      // is reported even when its icon is also missing.
      id = R.id.btn_camera;
      LinearLayout btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_camera_direction;
      ImageView btnCameraDirection = rootView.findViewById(id);
      if (btnCameraDirection == null) {
        break missingId;
      }

      id = R.id.btn_push_to_talk;
      LinearLayout btnPushToTalk = rootView.findViewById(id);
      if (btnPushToTalk == null) {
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

      id = R.id.iv_push_to_talk;
      ImageView ivPushToTalk = rootView.findViewById(id);
      if (ivPushToTalk == null) {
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

      id = R.id.tv_push_to_talk;
      TextView tvPushToTalk = rootView.findViewById(id);
      if (tvPushToTalk == null) {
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

      // The first two arguments are the same object, and this second cast cannot fail because the
      // first one already succeeded.
      return new LayoutAuiaicallInCallActionPushToTalkVideoBinding((ConstraintLayout) rootView,
          actionLayer, btnCamera, btnCameraDirection, btnPushToTalk, btnSpeaker, btnStopCall,
          ivCamera, ivPushToTalk, ivSpeaker, ivStopCall, tvCamera, tvPushToTalk, tvSpeaker,
          tvStopCall);
    }
    // Example: if only tv_speaker is absent, the eleven lookups before it succeed, id is
    // R.id.tv_speaker at the break, and tv_stop_call is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
