/*
 * Gives typed access to the views of the activity_second_password layout under a RelativeLayout
 * root. These include a code EditText, error, header, confirm and title TextViews, a back icon,
 * and the included toolbar. Callers reach an instance only through inflate or bind. bind resolves
 * eight children in a set order and throws a NullPointerException that names the first ID it
 * cannot find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ActivitySecondPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchanged; null checks were done by bind beforehand.
   */
  private ActivitySecondPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etCode, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull RelativeLayout title, @NonNull TextView tvError, @NonNull TextView tvHeader,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.etCode = etCode;
    this.includeToolbar = includeToolbar;
    this.title = title;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added to parent afterwards, if requested.
    View root = inflater.inflate(R.layout.activity_second_password, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so a bind failure leaves an attached view
      // behind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondPasswordBinding bind(@NonNull View rootView) {
    // Updated before every findViewById call; the catch-all path below depends on it.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // et_code is cast to EditText, so a layout that declares it as a plain TextView fails here
      // with ClassCastException.
      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar include yields a child binding rather than a view, and it is stored in the
      // includeToolbar field.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // tv_title is checked last, so it is named in the error only when every earlier lookup
      // succeeded.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type.
      return new ActivitySecondPasswordBinding((RelativeLayout) rootView, back, etCode,
          binding_includeToolbar, title, tvError, tvHeader, tvSure, tvTitle);
    }
    // Runs only after a break out of the labelled block; a successful bind returns before reaching
    // this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
