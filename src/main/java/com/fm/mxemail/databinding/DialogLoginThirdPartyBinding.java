/*
 * Gives typed access to the dialog_login_third_party layout: a cancel image and two LinearLayout
 * options under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up
 * the three children in order and either constructs the binding or throws, naming the first
 * missing ID.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * 第三方登录弹框
 */
public final class DialogLoginThirdPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llyDingTalk;

  @NonNull
  public final LinearLayout llyWeCom;

  private DialogLoginThirdPartyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llyDingTalk, @NonNull LinearLayout llyWeCom) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llyDingTalk = llyDingTalk;
    this.llyWeCom = llyWeCom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_third_party, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginThirdPartyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the error path below can name the view that failed.
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.lly_ding_talk;
      LinearLayout llyDingTalk = rootView.findViewById(id);
      if (llyDingTalk == null) {
        break missingId;
      }

      id = R.id.lly_we_com;
      LinearLayout llyWeCom = rootView.findViewById(id);
      if (llyWeCom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root element in the layout would raise
      // ClassCastException here.
      return new DialogLoginThirdPartyBinding((LinearLayout) rootView, ivCancel, llyDingTalk,
          llyWeCom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with a message such as "Missing required view with ID: "
    // followed by the package-qualified name of iv_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
