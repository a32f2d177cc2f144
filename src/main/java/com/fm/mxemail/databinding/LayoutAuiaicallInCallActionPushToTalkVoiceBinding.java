/*
 * Gives typed, non-null access to the views of the push-to-talk voice-call action layout: a
 * ConstraintLayout root and three LinearLayout controls, each with a matching ImageView and
 * TextView field. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * every child by ID and throws a NullPointerException naming the first ID it cannot find;
 * otherwise it hands all the views to the private constructor. The resulting object only holds
 * references and never changes or listens to the views.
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

public final class LayoutAuiaicallInCallActionPushToTalkVoiceBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; actionLayer refers to this same object, not to a
   * separate child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from a cast of the root view, so any change made through actionLayer is a change to the
   * root.
   */
  @NonNull
  public final ConstraintLayout actionLayer;

  @NonNull
  public final LinearLayout btnPushToTalk;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final LinearLayout btnStopCall;

  @NonNull
  public final ImageView ivPushToTalk;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivStopCall;

  @NonNull
  public final TextView tvPushToTalk;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvStopCall;

  /**
   * Private, so bind is the only way to get an instance, and every field is assigned only after
   * all nine lookups have succeeded.
   */
  private LayoutAuiaicallInCallActionPushToTalkVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayer, @NonNull LinearLayout btnPushToTalk,
      @NonNull LinearLayout btnSpeaker, @NonNull LinearLayout btnStopCall,
      @NonNull ImageView ivPushToTalk, @NonNull ImageView ivSpeaker, @NonNull ImageView ivStopCall,
      @NonNull TextView tvPushToTalk, @NonNull TextView tvSpeaker, @NonNull TextView tvStopCall) {
    this.rootView = rootView;
    this.actionLayer = actionLayer;
    this.btnPushToTalk = btnPushToTalk;
    this.btnSpeaker = btnSpeaker;
    this.btnStopCall = btnStopCall;
    this.ivPushToTalk = ivPushToTalk;
    this.ivSpeaker = ivSpeaker;
    this.ivStopCall = ivStopCall;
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
  public static LayoutAuiaicallInCallActionPushToTalkVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionPushToTalkVoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the inflater can build layout
    // params for that parent while the add happens separately below. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_auiaicall_in_call_action_push_to_talk_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the new root in both cases, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutAuiaicallInCallActionPushToTalkVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds that lookup's ID.
    // For example, if btn_speaker is absent, the exit comes right after btn_push_to_talk was
    // found, so the exception names btn_speaker and the later IDs are never checked.
    missingId: {
      // This cast runs before any lookup and throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      ConstraintLayout actionLayer = (ConstraintLayout) rootView;

      id = R.id.btn_push_to_talk;
      // findViewById searches the root and all of its descendants, and the assignment casts the
      // match to LinearLayout. A view of another type with this ID would throw ClassCastException
      // instead of taking the missing-view path.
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

      return new LayoutAuiaicallInCallActionPushToTalkVoiceBinding((ConstraintLayout) rootView,
          actionLayer, btnPushToTalk, btnSpeaker, btnStopCall, ivPushToTalk, ivSpeaker, ivStopCall,
          tvPushToTalk, tvSpeaker, tvStopCall);
    }
    // Reached only through a break. getResourceName turns the int ID into its readable resource
    // name, so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
