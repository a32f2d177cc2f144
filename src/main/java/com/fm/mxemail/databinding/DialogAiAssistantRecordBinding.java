/*
 * Binds the dialog_ai_assistant_record layout, a FrameLayout root with a WXVoiceButton, a
 * background image and a state text, to typed fields. Callers get it from inflate, which inflates
 * the layout and passes it to bind, or from bind on an existing tree. bind resolves the three ids
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.views.assistant.widget.WXVoiceButton;

public final class DialogAiAssistantRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WXVoiceButton btnWxVoice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView rcAudioStateText;

  private DialogAiAssistantRecordBinding(@NonNull FrameLayout rootView,
      @NonNull WXVoiceButton btnWxVoice, @NonNull ImageView ivBg,
      @NonNull TextView rcAudioStateText) {
    this.rootView = rootView;
    this.btnWxVoice = btnWxVoice;
    this.ivBg = ivBg;
    this.rcAudioStateText = rcAudioStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiAssistantRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiAssistantRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added afterwards, so the value handed to bind is
    // the FrameLayout and not the parent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_ai_assistant_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiAssistantRecordBinding bind(@NonNull View rootView) {
    int id;
    // id records the id of each lookup before it runs. If iv_bg is missing, btn_wx_voice has
    // already been found, the block exits, and the message names iv_bg.
    missingId: {
      id = R.id.btn_wx_voice;
      WXVoiceButton btnWxVoice = rootView.findViewById(id);
      if (btnWxVoice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rc_audio_state_text;
      TextView rcAudioStateText = rootView.findViewById(id);
      if (rcAudioStateText == null) {
        break missingId;
      }

      return new DialogAiAssistantRecordBinding((FrameLayout) rootView, btnWxVoice, ivBg,
          rcAudioStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
