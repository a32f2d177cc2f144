/*
 * Holds typed references to the views of the dialog_briefing_quarter layout: a cancel ImageView, a
 * title TextView and three included progress sections, each wrapped in its own
 * LayoutBriefingProgressBinding. inflate builds the tree and delegates to bind. bind finds each
 * view by id, wraps each included section as soon as it is found, then passes the results to the
 * private constructor. Any absent id stops binding with a NullPointerException that carries the
 * id's resource name.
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

public final class DialogBriefingQuarterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the section with id include_progressBar1; the views inside that section are
   * reached through this nested object, since this class declares no fields for them.
   */
  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar1;

  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar2;

  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar3;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogBriefingQuarterBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBriefingProgressBinding includeProgressBar1,
      @NonNull LayoutBriefingProgressBinding includeProgressBar2,
      @NonNull LayoutBriefingProgressBinding includeProgressBar3, @NonNull ImageView ivCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeProgressBar1 = includeProgressBar1;
    this.includeProgressBar2 = includeProgressBar2;
    this.includeProgressBar3 = includeProgressBar3;
    this.ivCancel = ivCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBriefingQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBriefingQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only lends layout params. addView below
    // attaches it, which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.dialog_briefing_quarter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBriefingQuarterBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.include_progressBar1;
      View includeProgressBar1 = rootView.findViewById(id);
      if (includeProgressBar1 == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked. With no try/catch here, any
      // exception it throws propagates unchanged and takes precedence over a missing
      // include_progressBar2 or iv_cancel.
      LayoutBriefingProgressBinding binding_includeProgressBar1 = LayoutBriefingProgressBinding.bind(includeProgressBar1);

      id = R.id.include_progressBar2;
      View includeProgressBar2 = rootView.findViewById(id);
      if (includeProgressBar2 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar2 = LayoutBriefingProgressBinding.bind(includeProgressBar2);

      id = R.id.include_progressBar3;
      View includeProgressBar3 = rootView.findViewById(id);
      if (includeProgressBar3 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar3 = LayoutBriefingProgressBinding.bind(includeProgressBar3);

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBriefingQuarterBinding((LinearLayout) rootView, binding_includeProgressBar1,
          binding_includeProgressBar2, binding_includeProgressBar3, ivCancel, tvTitle);
    }
    // getResourceName expands the int id into its package:type/entry name. The message therefore
    // names, for example, the iv_cancel entry of type id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
