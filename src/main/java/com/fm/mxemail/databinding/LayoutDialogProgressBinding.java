/*
 * Wraps the layout_dialog_progress layout in a typed holder. inflate builds the view tree and
 * passes its root to bind. bind finds the required children under that root, fails on the first
 * one that is absent, and hands the references to the private constructor as final fields.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class LayoutDialogProgressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object as dialogView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ProgressBar progressCircular;

  private LayoutDialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentView, @NonNull RelativeLayout dialogView,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogView = dialogView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so layout params are
    // made for it, and attaching happens below as a separate step. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labelled block leaves id naming the
    // first missing view in lookup order.
    missingId: {
      id = R.id.contentView;
      TextView contentView = (TextView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The root itself serves as dialogView, so it is cast, not searched, and gets no null check.
      // A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      return new LayoutDialogProgressBinding((RelativeLayout) rootView, contentView, dialogView,
          progressCircular);
    }
    // getResourceName gives the package:id/name form, so a missing progress bar is reported as
    // …:id/progress_circular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
