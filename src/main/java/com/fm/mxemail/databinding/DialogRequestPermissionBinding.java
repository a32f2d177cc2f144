/*
 * Binds the dialog_request_permission layout, whose LinearLayout root also serves as the
 * llyMessage field, together with two TextViews found by ID. inflate feeds bind, and bind throws a
 * NullPointerException naming the first TextView it cannot find.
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

public final class DialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only via bind; rootView and llyMessage receive the same object.
   */
  private DialogRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyMessage, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llyMessage = llyMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // llyMessage is the root cast to LinearLayout rather than a lookup, so it can never be
      // missing and id is not set for it; a different root type fails this cast with
      // ClassCastException.
      LinearLayout llyMessage = (LinearLayout) rootView;

      // The first assignment to id comes here, before any break, so the throw below always has a
      // defined ID.
      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRequestPermissionBinding((LinearLayout) rootView, llyMessage, tvMessage,
          tvTitle);
    }
    // getResourceName gives the readable name of the ID that came back null, for example the
    // tv_title entry when only tv_message was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
