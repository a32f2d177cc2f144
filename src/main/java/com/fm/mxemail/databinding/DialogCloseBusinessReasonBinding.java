/*
 * Inflates or wraps the dialog_close_business_reason layout and binds its LinearLayout root plus
 * nine children found by id. A tenth field, llyAll, is the root itself rather than a looked-up
 * child. inflate creates the tree and hands it to bind, which builds the binding only when every
 * lookup succeeds and otherwise throws with the missing id's name.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogCloseBusinessReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Typed as plain View, so the layout may use any view class for line_competitor without breaking
   * the binding.
   */
  @NonNull
  public final View lineCompetitor;

  /**
   * Holds the same object that getRoot returns; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout llyAll;

  @NonNull
  public final LinearLayout llyReason;

  @NonNull
  public final RelativeLayout rlyCompetitor;

  @NonNull
  public final TextView tvCompetitor;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogCloseBusinessReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull View lineCompetitor, @NonNull LinearLayout llyAll,
      @NonNull LinearLayout llyReason, @NonNull RelativeLayout rlyCompetitor,
      @NonNull TextView tvCompetitor, @NonNull TextView tvDescribe, @NonNull TextView tvReason,
      @NonNull TextView tvReasonTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.lineCompetitor = lineCompetitor;
    this.llyAll = llyAll;
    this.llyReason = llyReason;
    this.rlyCompetitor = rlyCompetitor;
    this.tvCompetitor = tvCompetitor;
    this.tvDescribe = tvDescribe;
    this.tvReason = tvReason;
    this.tvReasonTitle = tvReasonTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseBusinessReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseBusinessReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so it returns the layout root; a non-null parent only
    // supplies that root's layout params.
    View root = inflater.inflate(R.layout.dialog_close_business_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseBusinessReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so a break leaves it naming the first missing view in this
    // order.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.line_competitor;
      View lineCompetitor = rootView.findViewById(id);
      if (lineCompetitor == null) {
        break missingId;
      }

      // Taken directly from the root, so it can never trigger the missing-view exit. The cast runs
      // after the first two lookups, though. A non-LinearLayout root with iv_cancel missing
      // reports the missing id, but one with both earlier views present throws ClassCastException
      // here, before lly_reason is even searched.
      LinearLayout llyAll = (LinearLayout) rootView;

      id = R.id.lly_reason;
      LinearLayout llyReason = rootView.findViewById(id);
      if (llyReason == null) {
        break missingId;
      }

      id = R.id.rly_competitor;
      RelativeLayout rlyCompetitor = rootView.findViewById(id);
      if (rlyCompetitor == null) {
        break missingId;
      }

      id = R.id.tv_competitor;
      TextView tvCompetitor = rootView.findViewById(id);
      if (tvCompetitor == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and llyAll refer to the same
      // view.
      return new DialogCloseBusinessReasonBinding((LinearLayout) rootView, ivCancel, lineCompetitor,
          llyAll, llyReason, rlyCompetitor, tvCompetitor, tvDescribe, tvReason, tvReasonTitle,
          tvTitle);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
