/*
 * Binds the voice-call action layout to fields so callers avoid repeated lookups. The layout has a
 * ConstraintLayout root and four LinearLayout controls (mute, speaker, stop, switch), each paired
 * with an ImageView and a TextView. Both inflate overloads end in bind. bind resolves the twelve
 * child IDs in order, stops at the first one absent, and reports it by name in a
 * NullPointerException. If all are present, it passes the views to the private constructor, so an
 * instance never has a null field.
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

public final class LayoutAuiaicallInCallActionVoiceBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; actionLayer holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind fills it by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout actionLayer;

  @NonNull
  public final LinearLayout btnMuteCall;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final LinearLayout btnStopCall;

  @NonNull
  public final LinearLayout btnSwitch;

  @NonNull
  public final ImageView ivMuteCall;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivStopCall;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvMuteCall;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvStopCall;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Private so that bind, after all of its checks, is the only place instances are made.
   */
  private LayoutAuiaicallInCallActionVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayer, @NonNull LinearLayout btnMuteCall,
      @NonNull LinearLayout btnSpeaker, @NonNull LinearLayout btnStopCall,
      @NonNull LinearLayout btnSwitch, @NonNull ImageView ivMuteCall, @NonNull ImageView ivSpeaker,
      @NonNull ImageView ivStopCall, @NonNull ImageView ivSwitch, @NonNull TextView tvMuteCall,
      @NonNull TextView tvSpeaker, @NonNull TextView tvStopCall, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.actionLayer = actionLayer;
    this.btnMuteCall = btnMuteCall;
    this.btnSpeaker = btnSpeaker;
    this.btnStopCall = btnStopCall;
    this.btnSwitch = btnSwitch;
    this.ivMuteCall = ivMuteCall;
    this.ivSpeaker = ivSpeaker;
    this.ivStopCall = ivStopCall;
    this.ivSwitch = ivSwitch;
    this.tvMuteCall = tvMuteCall;
    this.tvSpeaker = tvSpeaker;
    this.tvStopCall = tvStopCall;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuiaicallInCallActionVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout params, since attach is false. The
    // explicit add below runs when attachToParent is true, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_auiaicall_in_call_action_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the code after this block, with id still set to the missing view's
    // ID. For example, if btn_switch is absent, the mute, speaker and stop buttons have been
    // found, the message names btn_switch, and iv_mute_call onward is not checked.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout. Because this comes first,
      // a wrong root type is reported even when a child is also missing.
      ConstraintLayout actionLayer = (ConstraintLayout) rootView;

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

      id = R.id.btn_switch;
      // Each lookup searches the whole tree under the root and casts the match to the declared
      // type, so a view of another type under this ID throws ClassCastException.
      LinearLayout btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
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

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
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

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Reached only once all twelve child views exist; the root is passed as both rootView and
      // actionLayer.
      return new LayoutAuiaicallInCallActionVoiceBinding((ConstraintLayout) rootView, actionLayer,
          btnMuteCall, btnSpeaker, btnStopCall, btnSwitch, ivMuteCall, ivSpeaker, ivStopCall,
          ivSwitch, tvMuteCall, tvSpeaker, tvStopCall, tvSwitch);
    }
    // getResourceName maps the numeric ID back to its resource name, so the error names the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
