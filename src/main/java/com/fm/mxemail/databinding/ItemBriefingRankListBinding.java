/*
 * Exposes the item_briefing_rank_list layout as typed final fields: a LinearLayout root, an image
 * view, a progress bar and seven text views. Callers go through inflate, which creates the view
 * tree and may add it to a parent, or through bind for a tree that already exists. Both paths run
 * one ordered series of required lookups. The object is built only when all nine children are
 * found; otherwise a NullPointerException names the first id that was absent. Each reference is
 * fixed at construction and points into that single view tree.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

/**
 * Holds typed references to the views of R.layout.item_briefing_rank_list.
 */
public final class ItemBriefingRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCompleteTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTargetTitle;

  /**
   * The parameter order matches the order bind passes the views in. Swapping two same-typed
   * TextView arguments, such as tvTarget and tvTargetTitle, would still compile but would bind the
   * wrong views.
   */
  private ItemBriefingRankListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRank,
      @NonNull ProgressBar progressBar, @NonNull TextView tvComplete,
      @NonNull TextView tvCompleteTitle, @NonNull TextView tvName, @NonNull TextView tvProgress,
      @NonNull TextView tvRank, @NonNull TextView tvTarget, @NonNull TextView tvTargetTitle) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.progressBar = progressBar;
    this.tvComplete = tvComplete;
    this.tvCompleteTitle = tvCompleteTitle;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRank = tvRank;
    this.tvTarget = tvTarget;
    this.tvTargetTitle = tvTargetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefingRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. Without a parent, the root's layout_* attributes are
    // not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefingRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned even though parent is supplied.
    // Parent here only provides layout params. Attaching is left to the addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_briefing_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefingRankListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Nine lookups run in the order of the constructor's parameters. The first failure stops the
    // rest, so a layout missing several ids reports only one per attempt.
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_complete_title;
      // A tv_complete_title view of a type other than TextView throws ClassCastException at this
      // assignment rather than producing the missing-id message.
      TextView tvCompleteTitle = rootView.findViewById(id);
      if (tvCompleteTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_title;
      TextView tvTargetTitle = rootView.findViewById(id);
      if (tvTargetTitle == null) {
        // Reaching this break means eight lookups succeeded, so only tv_target_title is missing.
        break missingId;
      }

      // The root cast comes after the child lookups. A non-LinearLayout root with all children
      // present still fails here.
      return new ItemBriefingRankListBinding((LinearLayout) rootView, ivRank, progressBar,
          tvComplete, tvCompleteTitle, tvName, tvProgress, tvRank, tvTarget, tvTargetTitle);
    }
    // Turns the remaining id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
