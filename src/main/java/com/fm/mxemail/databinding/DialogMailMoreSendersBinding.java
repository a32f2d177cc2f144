/*
 * Binds the dialog_mail_more_senders layout, a LinearLayout root holding a RecyclerView and a
 * cancel TextView. Callers inflate through the overloads or bind an existing tree. bind returns
 * the binding only when both children are found, and otherwise throws naming the missing one.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogMailMoreSendersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by the caller; this class does no adapter setup.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  private DialogMailMoreSendersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMailMoreSendersBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; pass a parent to the other overload when layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMailMoreSendersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mail_more_senders, parent, false);
    // parent must not be null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMailMoreSendersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With two required views, the reported ID is rv_list if the list is missing, and tv_cancel
      // otherwise.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogMailMoreSendersBinding((LinearLayout) rootView, rvList, tvCancel);
    }
    // The message reads "Missing required view with ID: " followed by a resource name such as one
    // ending in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
