/*
 * Binds the dialog_briefing_rank_more_target layout to a cancel ImageView, a title TextView and an
 * XRecyclerView list under id rv_part5_list. Both inflate overloads end in bind, which finds the
 * three views in order below the root and passes them to the private constructor. If any is
 * absent, bind throws a NullPointerException with that id's resource name.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class DialogBriefingRankMoreTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Uses the same id as the list in DialogBriefingRankMoreBinding, but is typed here as
   * XRecyclerView rather than RecyclerView.
   */
  @NonNull
  public final XRecyclerView rvPart5List;

  @NonNull
  public final TextView tvTitle;

  private DialogBriefingRankMoreTargetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull XRecyclerView rvPart5List, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rvPart5List = rvPart5List;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBriefingRankMoreTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBriefingRankMoreTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent only decides whether addView runs below, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_briefing_rank_more_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBriefingRankMoreTargetBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_part5_list;
      // The generic findViewById result is cast on assignment. A plain RecyclerView under this id
      // therefore throws ClassCastException instead of the missing-id error.
      XRecyclerView rvPart5List = rootView.findViewById(id);
      if (rvPart5List == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBriefingRankMoreTargetBinding((LinearLayout) rootView, ivCancel,
          rvPart5List, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
