/*
 * Gives typed access to the views of the activity_recording_live layout, including a
 * RecordWaveView and a nested binding for an included toolbar. inflate creates the tree from the
 * layout resource, optionally attaches it to a parent, and calls bind. bind checks each required
 * id in order, wraps the include in its own binding class, and throws an exception naming the
 * first missing id. getRoot exposes the RelativeLayout at the top of the tree.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.RecordWaveView;

public final class ActivityRecordingLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Binding for the included toolbar layout, built from the include's root view instead of being
   * stored as a plain View.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivStartRecording;

  @NonNull
  public final LinearLayout llyDoSwitch;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  /**
   * Custom widget from this app's widget package; bind only checks that it is present and does not
   * configure it.
   */
  @NonNull
  public final RecordWaveView viewRecording;

  private ActivityRecordingLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivStartRecording,
      @NonNull LinearLayout llyDoSwitch, @NonNull RelativeLayout title, @NonNull TextView tvHeader,
      @NonNull TextView tvName, @NonNull TextView tvSure, @NonNull TextView tvTime,
      @NonNull RecordWaveView viewRecording) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.ivStartRecording = ivStartRecording;
    this.llyDoSwitch = llyDoSwitch;
    this.title = title;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
    this.viewRecording = viewRecording;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordingLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_recording_live, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent would call addView on null, so callers must
      // pass a parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View and only checked for presence; its children are bound by the
      // toolbar binding.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built as soon as the include is found and before the later ids are checked, so this
      // binding is created even when a later lookup fails.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_start_recording;
      ImageView ivStartRecording = rootView.findViewById(id);
      if (ivStartRecording == null) {
        break missingId;
      }

      id = R.id.lly_do_switch;
      LinearLayout llyDoSwitch = rootView.findViewById(id);
      if (llyDoSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_recording;
      RecordWaveView viewRecording = rootView.findViewById(id);
      if (viewRecording == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new ActivityRecordingLiveBinding((RelativeLayout) rootView, back, binding_includeToolbar,
          ivStartRecording, llyDoSwitch, title, tvHeader, tvName, tvSure, tvTime, viewRecording);
    }
    // id still holds the last id tried; for example, a missing tv_sure stops the checks there, and
    // tv_time and view_recording are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
