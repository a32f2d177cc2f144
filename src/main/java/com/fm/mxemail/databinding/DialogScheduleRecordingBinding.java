/*
 * Holds the views of the dialog_schedule_recording layout in final fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout with one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root to bind directly. bind
 * looks up eleven child views by id under a LinearLayout root and builds the instance only when
 * all of them are present. Otherwise it throws, naming the first missing id. The fields never
 * change after construction, so the instance keeps the same view objects for its whole life.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogScheduleRecordingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the passed view to
   * LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView save;

  @NonNull
  public final ImageView soundImage;

  @NonNull
  public final RelativeLayout soundLayout;

  @NonNull
  public final TextView soundTime;

  @NonNull
  public final RelativeLayout voice;

  @NonNull
  public final Button voiceBtn;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final ImageView voiceRecording;

  @NonNull
  public final TextView voiceTitle;

  private DialogScheduleRecordingBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText edit, @NonNull TextView save, @NonNull ImageView soundImage,
      @NonNull RelativeLayout soundLayout, @NonNull TextView soundTime,
      @NonNull RelativeLayout voice, @NonNull Button voiceBtn, @NonNull ImageView voiceIcon,
      @NonNull ImageView voiceRecording, @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edit = edit;
    this.save = save;
    this.soundImage = soundImage;
    this.soundLayout = soundLayout;
    this.soundTime = soundTime;
    this.voice = voice;
    this.voiceBtn = voiceBtn;
    this.voiceIcon = voiceIcon;
    this.voiceRecording = voiceRecording;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must place it in a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot stays false and attaching happens below, so bind always receives the inflated
    // root and never the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_schedule_recording, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleRecordingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.soundImage;
      ImageView soundImage = rootView.findViewById(id);
      if (soundImage == null) {
        break missingId;
      }

      id = R.id.soundLayout;
      RelativeLayout soundLayout = rootView.findViewById(id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.soundTime;
      TextView soundTime = rootView.findViewById(id);
      if (soundTime == null) {
        break missingId;
      }

      id = R.id.voice;
      RelativeLayout voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voiceBtn;
      Button voiceBtn = rootView.findViewById(id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.voiceIcon;
      ImageView voiceIcon = rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_recording;
      ImageView voiceRecording = rootView.findViewById(id);
      if (voiceRecording == null) {
        break missingId;
      }

      id = R.id.voiceTitle;
      TextView voiceTitle = rootView.findViewById(id);
      if (voiceTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogScheduleRecordingBinding((LinearLayout) rootView, cancel, edit, save,
          soundImage, soundLayout, soundTime, voice, voiceBtn, voiceIcon, voiceRecording,
          voiceTitle);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example ending
    // in id/soundTime when that lookup failed, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
