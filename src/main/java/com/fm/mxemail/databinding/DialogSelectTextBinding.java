/*
 * Holds the views of the dialog_select_text layout. Its RelativeLayout root is exposed as
 * rlSelector, next to one looked-up TextView, tvMsgContent. The inflate methods inflate the layout
 * and pass the root to bind, which throws with the resource name if the text view is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogSelectTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSelector;

  @NonNull
  public final TextView tvMsgContent;

  private DialogSelectTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSelector, @NonNull TextView tvMsgContent) {
    this.rootView = rootView;
    this.rlSelector = rlSelector;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTextBinding bind(@NonNull View rootView) {
    // rlSelector is the root view itself, not a child found by id, so it and getRoot() return the
    // same object. The cast runs before any lookup, so a root that is not a RelativeLayout fails
    // here with ClassCastException.
    RelativeLayout rlSelector = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_msg_content;
      TextView tvMsgContent = rootView.findViewById(id);
      if (tvMsgContent == null) {
        break missingId;
      }

      return new DialogSelectTextBinding((RelativeLayout) rootView, rlSelector, tvMsgContent);
    }
    // Only reached when the tv_msg_content lookup returns null; id still holds that id, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
