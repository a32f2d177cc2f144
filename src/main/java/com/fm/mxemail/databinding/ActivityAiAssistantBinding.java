/*
 * Collects typed references to the views of the activity_ai_assistant layout under a LinearLayout
 * root. These include a DrawerLayout, two RecyclerViews, an EditText, many ImageViews, TextViews,
 * LinearLayouts and RelativeLayouts, a GifImageView, and the app widgets SmoothInputLayout and
 * WXVoiceButton. inflate builds the tree and passes it to bind. bind fetches every child by id in
 * field order, binds the included drawer view through DrawerAiAssistantRightBinding, and only then
 * constructs the instance. A lookup that returns null stops bind with a NullPointerException
 * naming that id, so a binding exists only when every view was found.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.views.assistant.widget.WXVoiceButton;
import com.fm.mxemail.widget.SmoothInputLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityAiAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Found at R.id.drawerLayout. bind fails if this id is absent, as it does for every other field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final FrameLayout flyPushToTalk;

  /**
   * Nested binding built by DrawerAiAssistantRightBinding.bind over the view found at
   * R.id.includeDrawerLeft, so that binding's own required children are checked as well.
   */
  @NonNull
  public final DrawerAiAssistantRightBinding includeDrawerLeft;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivModule;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTalkie;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library. The view at R.id.iv_voice must be
   * that type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivVoice;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final LinearLayout llyAddFile;

  @NonNull
  public final LinearLayout llyAiModule;

  @NonNull
  public final LinearLayout llyAllInput;

  @NonNull
  public final LinearLayout llyInput;

  @NonNull
  public final LinearLayout llyInputSpeak;

  @NonNull
  public final LinearLayout llyTitle;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlManage;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * SmoothInputLayout is an app widget class. bind only checks that a view with R.id.smooth_layout
   * exists and has this type.
   */
  @NonNull
  public final SmoothInputLayout smoothLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvAiModule;

  @NonNull
  public final TextView tvCallTips;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLongPushTalk;

  @NonNull
  public final TextView tvPushToTalk;

  /**
   * Kept as a plain View, so the lookup at R.id.view accepts any view type without a cast failing.
   */
  @NonNull
  public final View view;

  /**
   * WXVoiceButton is an app widget class taken from R.id.wxVoiceButton, and it goes through the
   * same presence and type checks as the other fields.
   */
  @NonNull
  public final WXVoiceButton wxVoiceButton;

  /**
   * Private, so instances come only from bind, which passes every reference after checking that it
   * is non-null. The constructor only stores them and does no lookups of its own.
   */
  private ActivityAiAssistantBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull EditText etInput, @NonNull ImageView fileType, @NonNull FrameLayout flyPushToTalk,
      @NonNull DrawerAiAssistantRightBinding includeDrawerLeft, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFileDelete, @NonNull ImageView ivModule, @NonNull ImageView ivMore,
      @NonNull ImageView ivRecord, @NonNull ImageView ivSend, @NonNull ImageView ivTalkie,
      @NonNull GifImageView ivVoice, @NonNull LinearLayout layoutVoice,
      @NonNull LinearLayout llEmoji, @NonNull LinearLayout llyAddFile,
      @NonNull LinearLayout llyAiModule, @NonNull LinearLayout llyAllInput,
      @NonNull LinearLayout llyInput, @NonNull LinearLayout llyInputSpeak,
      @NonNull LinearLayout llyTitle, @NonNull RelativeLayout rlInput,
      @NonNull RelativeLayout rlManage, @NonNull RecyclerView rvMsg,
      @NonNull RecyclerView rvTools, @NonNull SmoothInputLayout smoothLayout,
      @NonNull RelativeLayout title, @NonNull TextView tvAiModule, @NonNull TextView tvCallTips,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvHeader,
      @NonNull TextView tvLongPushTalk, @NonNull TextView tvPushToTalk, @NonNull View view,
      @NonNull WXVoiceButton wxVoiceButton) {
    this.rootView = rootView;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.etInput = etInput;
    this.fileType = fileType;
    this.flyPushToTalk = flyPushToTalk;
    this.includeDrawerLeft = includeDrawerLeft;
    this.ivArrow = ivArrow;
    this.ivFileDelete = ivFileDelete;
    this.ivModule = ivModule;
    this.ivMore = ivMore;
    this.ivRecord = ivRecord;
    this.ivSend = ivSend;
    this.ivTalkie = ivTalkie;
    this.ivVoice = ivVoice;
    this.layoutVoice = layoutVoice;
    this.llEmoji = llEmoji;
    this.llyAddFile = llyAddFile;
    this.llyAiModule = llyAiModule;
    this.llyAllInput = llyAllInput;
    this.llyInput = llyInput;
    this.llyInputSpeak = llyInputSpeak;
    this.llyTitle = llyTitle;
    this.rlInput = rlInput;
    this.rlManage = rlManage;
    this.rvMsg = rvMsg;
    this.rvTools = rvTools;
    this.smoothLayout = smoothLayout;
    this.title = title;
    this.tvAiModule = tvAiModule;
    this.tvCallTips = tvCallTips;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvHeader = tvHeader;
    this.tvLongPushTalk = tvLongPushTalk;
    this.tvPushToTalk = tvPushToTalk;
    this.view = view;
    this.wxVoiceButton = wxVoiceButton;
  }

  /**
   * Returns the root view that bind received, cast to LinearLayout. Because findViewById searches
   * that root and its descendants, it contains every view the fields refer to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so bind receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_ai_assistant, parent, false);
    // addView runs only after inflation, so a true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAssistantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null result breaks out with id still set to that
    // lookup. When several views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerRight;
      LinearLayout drawerRight = rootView.findViewById(id);
      if (drawerRight == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the declared type on assignment. A view of
      // another type at this id therefore throws ClassCastException instead of taking the
      // missing-id path, and the same holds for each typed lookup.
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.fly_push_to_talk;
      FrameLayout flyPushToTalk = rootView.findViewById(id);
      if (flyPushToTalk == null) {
        break missingId;
      }

      id = R.id.includeDrawerLeft;
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // If the drawer layout lacks one of its own required views, this nested bind throws before
      // the remaining lookups run, so later ids are never checked.
      DrawerAiAssistantRightBinding binding_includeDrawerLeft = DrawerAiAssistantRightBinding.bind(includeDrawerLeft);

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_file_delete;
      ImageView ivFileDelete = rootView.findViewById(id);
      if (ivFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_module;
      ImageView ivModule = rootView.findViewById(id);
      if (ivModule == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_talkie;
      ImageView ivTalkie = rootView.findViewById(id);
      if (ivTalkie == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      // Same cast rule as the other typed lookups: a plain ImageView at R.id.iv_voice would fail
      // the assignment, not the null check.
      GifImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = rootView.findViewById(id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = rootView.findViewById(id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.lly_add_file;
      LinearLayout llyAddFile = rootView.findViewById(id);
      if (llyAddFile == null) {
        break missingId;
      }

      id = R.id.lly_ai_module;
      LinearLayout llyAiModule = rootView.findViewById(id);
      if (llyAiModule == null) {
        break missingId;
      }

      id = R.id.lly_all_input;
      LinearLayout llyAllInput = rootView.findViewById(id);
      if (llyAllInput == null) {
        break missingId;
      }

      id = R.id.lly_input;
      LinearLayout llyInput = rootView.findViewById(id);
      if (llyInput == null) {
        break missingId;
      }

      id = R.id.lly_input_speak;
      LinearLayout llyInputSpeak = rootView.findViewById(id);
      if (llyInputSpeak == null) {
        break missingId;
      }

      id = R.id.lly_title;
      LinearLayout llyTitle = rootView.findViewById(id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rl_manage;
      RelativeLayout rlManage = rootView.findViewById(id);
      if (rlManage == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = rootView.findViewById(id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = rootView.findViewById(id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.smooth_layout;
      // Only views inside rootView count, since the search is scoped to this tree.
      SmoothInputLayout smoothLayout = rootView.findViewById(id);
      if (smoothLayout == null) {
        break missingId;
      }

      // R.id.title also serves the fast-text binding, but this lookup is scoped to rootView, so
      // only a view inside this tree counts.
      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ai_module;
      TextView tvAiModule = rootView.findViewById(id);
      if (tvAiModule == null) {
        break missingId;
      }

      id = R.id.tv_call_tips;
      TextView tvCallTips = rootView.findViewById(id);
      if (tvCallTips == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_long_push_talk;
      TextView tvLongPushTalk = rootView.findViewById(id);
      if (tvLongPushTalk == null) {
        break missingId;
      }

      id = R.id.tv_push_to_talk;
      TextView tvPushToTalk = rootView.findViewById(id);
      if (tvPushToTalk == null) {
        break missingId;
      }

      id = R.id.view;
      // A View-typed lookup never fails on type. It fails only when no view in the tree carries
      // R.id.view.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wxVoiceButton;
      WXVoiceButton wxVoiceButton = rootView.findViewById(id);
      if (wxVoiceButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAiAssistantBinding((LinearLayout) rootView, back, drawerLayout,
          drawerRight, etInput, fileType, flyPushToTalk, binding_includeDrawerLeft, ivArrow,
          ivFileDelete, ivModule, ivMore, ivRecord, ivSend, ivTalkie, ivVoice, layoutVoice, llEmoji,
          llyAddFile, llyAiModule, llyAllInput, llyInput, llyInputSpeak, llyTitle, rlInput, rlManage,
          rvMsg, rvTools, smoothLayout, title, tvAiModule, tvCallTips, tvFileName, tvFileSize,
          tvHeader, tvLongPushTalk, tvPushToTalk, view, wxVoiceButton);
    }
    // Reached only by a break, with id still holding the id that returned null. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
