/*
 * Holds typed references to the views of the activity_auiaicall_in_call layout, whose root is a
 * ConstraintLayout. The references are plain views plus four nested bindings for separate action
 * layers. Both inflate overloads inflate the layout and end in bind, which can also be called on
 * an already inflated view. bind resolves every id in a fixed order. It builds each nested binding
 * as soon as that view is found, and it throws with the resource name of the first id it cannot
 * find. On success the private constructor stores every reference once, so all public fields are
 * non-null and final afterward.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.views.assistant.widget.SpeechAnimationView;

public final class ActivityAuiaicallInCallBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; typed as ConstraintLayout because bind casts the view it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain FrameLayout found by its own id; it is held alongside the four action-layer bindings
   * below, and bind requires all five ids to exist in the same layout.
   */
  @NonNull
  public final FrameLayout actionLayer;

  /**
   * Each of these four fields is a binding built from the view with the matching action_layer_*
   * id, so its children are reached through the binding, not through findViewById here.
   */
  @NonNull
  public final LayoutAuiaicallInCallActionPushToTalkVideoBinding actionLayerPushToTalkVideo;

  @NonNull
  public final LayoutAuiaicallInCallActionPushToTalkVoiceBinding actionLayerPushToTalkVoice;

  @NonNull
  public final LayoutAuiaicallInCallActionVideoBinding actionLayerVideo;

  @NonNull
  public final LayoutAuiaicallInCallActionVoiceBinding actionLayerVoice;

  @NonNull
  public final FrameLayout avatarLayer;

  @NonNull
  public final TextView btnCallSecondaryTips;

  @NonNull
  public final ImageView btnCloseFullScreenSubtitle;

  @NonNull
  public final TextView btnReporting;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivSubtitle;

  /**
   * Declared as a FrameLayout despite its ll prefix; the declared type must match the view in the
   * layout, or the typed lookup in bind fails.
   */
  @NonNull
  public final FrameLayout llAiAgentLogo;

  @NonNull
  public final LinearLayout llCallSecondaryTips;

  @NonNull
  public final LinearLayout llFullScreenSubtitle;

  @NonNull
  public final LinearLayout llSubtitle;

  /**
   * Both the layer and its container are looked up independently by id, so moving one inside the
   * other in the layout needs no change here.
   */
  @NonNull
  public final FrameLayout smallAvatarLayer;

  @NonNull
  public final FrameLayout smallAvatarLayerContainer;

  /**
   * A view class from the app's own views package; bind only finds and stores it.
   */
  @NonNull
  public final SpeechAnimationView speechAnimationView;

  @NonNull
  public final ScrollView svFullScreenSubtitle;

  /**
   * A ConstraintLayout inside the layout, separate from the root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * An ImageView despite its tv prefix; code using this field gets an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvAiAgent;

  @NonNull
  public final TextView tvAiCallTitle;

  @NonNull
  public final TextView tvCallDuration;

  @NonNull
  public final TextView tvCallSecondaryTips;

  @NonNull
  public final TextView tvCallTips;

  @NonNull
  public final TextView tvFullScreenSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Only bind calls this, after every lookup succeeded and every nested binding was built, so none
   * of the arguments can be null.
   */
  private ActivityAuiaicallInCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionLayer,
      @NonNull LayoutAuiaicallInCallActionPushToTalkVideoBinding actionLayerPushToTalkVideo,
      @NonNull LayoutAuiaicallInCallActionPushToTalkVoiceBinding actionLayerPushToTalkVoice,
      @NonNull LayoutAuiaicallInCallActionVideoBinding actionLayerVideo,
      @NonNull LayoutAuiaicallInCallActionVoiceBinding actionLayerVoice,
      @NonNull FrameLayout avatarLayer, @NonNull TextView btnCallSecondaryTips,
      @NonNull ImageView btnCloseFullScreenSubtitle, @NonNull TextView btnReporting,
      @NonNull ImageView btnSetting, @NonNull ImageView ivMin, @NonNull ImageView ivSubtitle,
      @NonNull FrameLayout llAiAgentLogo, @NonNull LinearLayout llCallSecondaryTips,
      @NonNull LinearLayout llFullScreenSubtitle, @NonNull LinearLayout llSubtitle,
      @NonNull FrameLayout smallAvatarLayer, @NonNull FrameLayout smallAvatarLayerContainer,
      @NonNull SpeechAnimationView speechAnimationView, @NonNull ScrollView svFullScreenSubtitle,
      @NonNull ConstraintLayout topBar, @NonNull ImageView tvAiAgent, @NonNull TextView tvAiCallTitle,
      @NonNull TextView tvCallDuration, @NonNull TextView tvCallSecondaryTips,
      @NonNull TextView tvCallTips, @NonNull TextView tvFullScreenSubtitle,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.actionLayer = actionLayer;
    this.actionLayerPushToTalkVideo = actionLayerPushToTalkVideo;
    this.actionLayerPushToTalkVoice = actionLayerPushToTalkVoice;
    this.actionLayerVideo = actionLayerVideo;
    this.actionLayerVoice = actionLayerVoice;
    this.avatarLayer = avatarLayer;
    this.btnCallSecondaryTips = btnCallSecondaryTips;
    this.btnCloseFullScreenSubtitle = btnCloseFullScreenSubtitle;
    this.btnReporting = btnReporting;
    this.btnSetting = btnSetting;
    this.ivMin = ivMin;
    this.ivSubtitle = ivSubtitle;
    this.llAiAgentLogo = llAiAgentLogo;
    this.llCallSecondaryTips = llCallSecondaryTips;
    this.llFullScreenSubtitle = llFullScreenSubtitle;
    this.llSubtitle = llSubtitle;
    this.smallAvatarLayer = smallAvatarLayer;
    this.smallAvatarLayerContainer = smallAvatarLayerContainer;
    this.speechAnimationView = speechAnimationView;
    this.svFullScreenSubtitle = svFullScreenSubtitle;
    this.topBar = topBar;
    this.tvAiAgent = tvAiAgent;
    this.tvAiCallTitle = tvAiCallTitle;
    this.tvCallDuration = tvCallDuration;
    this.tvCallSecondaryTips = tvCallSecondaryTips;
    this.tvCallTips = tvCallTips;
    this.tvFullScreenSubtitle = tvFullScreenSubtitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Returns the inflated root view, the one to show or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for resolving the root's layout params.
   */
  @NonNull
  public static ActivityAuiaicallInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuiaicallInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because LayoutInflater would otherwise
    // return the parent and bind would be searching from the wrong view.
    View root = inflater.inflate(R.layout.activity_auiaicall_in_call, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView is the root of this layout, a ConstraintLayout, and every id below
   * exists somewhere in its subtree; the first absent id stops the method.
   */
  @NonNull
  public static ActivityAuiaicallInCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.action_layer;
      // The lookup's generic return type is inferred from the declared local, so a view of another
      // class under this id fails with ClassCastException instead of reaching the null check.
      FrameLayout actionLayer = rootView.findViewById(id);
      if (actionLayer == null) {
        break missingId;
      }

      // Found as a plain View because only its binding is kept.
      id = R.id.action_layer_push_to_talk_video;
      View actionLayerPushToTalkVideo = rootView.findViewById(id);
      if (actionLayerPushToTalkVideo == null) {
        break missingId;
      }
      // The nested bind runs immediately, before later top-level ids are checked, so the nested
      // bindings for earlier layers already exist when a later id turns out to be missing and the
      // method throws.
      LayoutAuiaicallInCallActionPushToTalkVideoBinding binding_actionLayerPushToTalkVideo = LayoutAuiaicallInCallActionPushToTalkVideoBinding.bind(actionLayerPushToTalkVideo);

      id = R.id.action_layer_push_to_talk_voice;
      View actionLayerPushToTalkVoice = rootView.findViewById(id);
      if (actionLayerPushToTalkVoice == null) {
        break missingId;
      }
      // Built in the same way, right after its null check.
      LayoutAuiaicallInCallActionPushToTalkVoiceBinding binding_actionLayerPushToTalkVoice = LayoutAuiaicallInCallActionPushToTalkVoiceBinding.bind(actionLayerPushToTalkVoice);

      id = R.id.action_layer_video;
      View actionLayerVideo = rootView.findViewById(id);
      if (actionLayerVideo == null) {
        break missingId;
      }
      // Built from the view under action_layer_video; the order of these four steps follows the
      // field order.
      LayoutAuiaicallInCallActionVideoBinding binding_actionLayerVideo = LayoutAuiaicallInCallActionVideoBinding.bind(actionLayerVideo);

      id = R.id.action_layer_voice;
      View actionLayerVoice = rootView.findViewById(id);
      if (actionLayerVoice == null) {
        break missingId;
      }
      // The last nested binding; every remaining lookup in the block is a direct typed view.
      LayoutAuiaicallInCallActionVoiceBinding binding_actionLayerVoice = LayoutAuiaicallInCallActionVoiceBinding.bind(actionLayerVoice);

      id = R.id.avatar_layer;
      FrameLayout avatarLayer = rootView.findViewById(id);
      if (avatarLayer == null) {
        break missingId;
      }

      id = R.id.btn_call_secondary_tips;
      TextView btnCallSecondaryTips = rootView.findViewById(id);
      if (btnCallSecondaryTips == null) {
        break missingId;
      }

      id = R.id.btn_close_full_screen_subtitle;
      ImageView btnCloseFullScreenSubtitle = rootView.findViewById(id);
      if (btnCloseFullScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_reporting;
      TextView btnReporting = rootView.findViewById(id);
      if (btnReporting == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_min;
      ImageView ivMin = rootView.findViewById(id);
      if (ivMin == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = rootView.findViewById(id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_ai_agent_logo;
      FrameLayout llAiAgentLogo = rootView.findViewById(id);
      if (llAiAgentLogo == null) {
        break missingId;
      }

      id = R.id.ll_call_secondary_tips;
      LinearLayout llCallSecondaryTips = rootView.findViewById(id);
      if (llCallSecondaryTips == null) {
        break missingId;
      }

      id = R.id.ll_full_screen_subtitle;
      LinearLayout llFullScreenSubtitle = rootView.findViewById(id);
      if (llFullScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout llSubtitle = rootView.findViewById(id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.small_avatar_layer;
      FrameLayout smallAvatarLayer = rootView.findViewById(id);
      if (smallAvatarLayer == null) {
        break missingId;
      }

      id = R.id.small_avatar_layer_container;
      FrameLayout smallAvatarLayerContainer = rootView.findViewById(id);
      if (smallAvatarLayerContainer == null) {
        break missingId;
      }

      // Typed lookup of the custom view; it returns null like the others when the id is absent,
      // and that leads to the same break.
      id = R.id.speech_animation_view;
      SpeechAnimationView speechAnimationView = rootView.findViewById(id);
      if (speechAnimationView == null) {
        break missingId;
      }

      id = R.id.sv_full_screen_subtitle;
      ScrollView svFullScreenSubtitle = rootView.findViewById(id);
      if (svFullScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Its local is declared as ImageView, so the layout must hold an ImageView under
      // tv_ai_agent.
      id = R.id.tv_ai_agent;
      ImageView tvAiAgent = rootView.findViewById(id);
      if (tvAiAgent == null) {
        break missingId;
      }

      id = R.id.tv_ai_call_title;
      TextView tvAiCallTitle = rootView.findViewById(id);
      if (tvAiCallTitle == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = rootView.findViewById(id);
      if (tvCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_call_secondary_tips;
      TextView tvCallSecondaryTips = rootView.findViewById(id);
      if (tvCallSecondaryTips == null) {
        break missingId;
      }

      id = R.id.tv_call_tips;
      TextView tvCallTips = rootView.findViewById(id);
      if (tvCallTips == null) {
        break missingId;
      }

      id = R.id.tv_full_screen_subtitle;
      TextView tvFullScreenSubtitle = rootView.findViewById(id);
      if (tvFullScreenSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Runs only after all lookups in the block succeeded; the cast of rootView still throws
      // ClassCastException if the given view is not a ConstraintLayout.
      return new ActivityAuiaicallInCallBinding((ConstraintLayout) rootView, actionLayer,
          binding_actionLayerPushToTalkVideo, binding_actionLayerPushToTalkVoice,
          binding_actionLayerVideo, binding_actionLayerVoice, avatarLayer, btnCallSecondaryTips,
          btnCloseFullScreenSubtitle, btnReporting, btnSetting, ivMin, ivSubtitle, llAiAgentLogo,
          llCallSecondaryTips, llFullScreenSubtitle, llSubtitle, smallAvatarLayer,
          smallAvatarLayerContainer, speechAnimationView, svFullScreenSubtitle, topBar, tvAiAgent,
          tvAiCallTitle, tvCallDuration, tvCallSecondaryTips, tvCallTips, tvFullScreenSubtitle,
          tvSubtitle);
    }
    // Reached only through a break, with id holding the first lookup that returned null, for
    // example R.id.top_bar when that view is absent, whose name ends in "id/top_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
