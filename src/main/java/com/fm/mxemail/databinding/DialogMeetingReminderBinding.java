/*
 * Binds the dialog_meeting_reminder layout: a LinearLayout root with an ImageView, a content
 * TextView, and cancel and confirm TextViews. inflate builds the tree and passes it to bind. bind
 * checks the four children in sequence and either returns a binding whose fields are all non-null
 * or throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogMeetingReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a checkable widget, and this class keeps no checked state for it.
   */
  @NonNull
  public final ImageView checkSync;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  private DialogMeetingReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkSync, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.checkSync = checkSync;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the dialog's own root, which bind expects.
    View root = inflater.inflate(R.layout.dialog_meeting_reminder, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false, which leaves the caller to add the root later.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before each lookup, so a break names the view that was not found. For
      // example, it holds R.id.tv_content if only the first two lookups succeed.
      id = R.id.check_sync;
      ImageView checkSync = rootView.findViewById(id);
      if (checkSync == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogMeetingReminderBinding((LinearLayout) rootView, checkSync, tvCancel,
          tvContent, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
