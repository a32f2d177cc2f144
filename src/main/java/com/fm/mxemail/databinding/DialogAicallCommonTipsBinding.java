/*
 * Binds the dialog_aicall_common_tips layout, a ConstraintLayout root with a title, a content
 * text, a divider, a bottom bar and cancel and confirm texts, into typed fields. inflate creates
 * the tree and passes it to bind. bind resolves six ids in field order and either constructs the
 * binding with all views set or throws a NullPointerException naming the first absent id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogAicallCommonTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as plain View, so any view class may carry the divider id without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llayBottomBar;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogAicallCommonTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View divider,
      @NonNull LinearLayout llayBottomBar, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.llayBottomBar = llayBottomBar;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAicallCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAicallCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the ConstraintLayout root. addView attaches it
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_aicall_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAicallCommonTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, and a break leaves that id for the message. A layout
    // missing llay_bottom_bar reports it after the three earlier ids were found and skips the two
    // text lookups after it.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llay_bottom_bar;
      LinearLayout llayBottomBar = rootView.findViewById(id);
      if (llayBottomBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root cast requires the top element of the layout to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all six views were found.
      return new DialogAicallCommonTipsBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          divider, llayBottomBar, tvDialogContent, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
