/*
 * Binds the dialog_alert_tips layout, a LinearLayout root with title, content, cancel and
 * accomplish text views plus a line view, into typed fields. Its four text views use the same ids
 * as the dialog_alert binding, but here the root is a LinearLayout and there is an extra
 * view_line. inflate passes the tree to bind, which checks the five ids in order and throws on the
 * first one missing.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogAlertTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccomplish;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever class the layout uses for view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private DialogAlertTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccomplish,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvAccomplish = tvAccomplish;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the LinearLayout root rather than the parent. addView
    // runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertTipsBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order and id tracks the current one. For example, a missing
    // view_line is reported only after all four text views were found.
    missingId: {
      id = R.id.tv_accomplish;
      TextView tvAccomplish = rootView.findViewById(id);
      if (tvAccomplish == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the top element; a layout with any other root
      // fails here with a ClassCastException.
      return new DialogAlertTipsBinding((LinearLayout) rootView, tvAccomplish, tvCancel, tvContent,
          tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
