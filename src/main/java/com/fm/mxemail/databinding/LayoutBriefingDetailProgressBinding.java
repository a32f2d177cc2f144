/*
 * Holds typed references to the views of the briefing detail progress layout: a LinearLayout root,
 * an ImageView, a ProgressBar and seven TextViews. inflate builds the tree and passes it to bind.
 * bind looks up each child by ID, casts the root as llyPart, and returns the binding only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class LayoutBriefingDetailProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; llyPart refers to this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExplain;

  /**
   * Not a child view: bind sets it by casting the root, so it and getRoot are the same object.
   */
  @NonNull
  public final LinearLayout llyPart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDetailData;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistancePrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, with all ten views already checked non-null.
   */
  private LayoutBriefingDetailProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExplain, @NonNull LinearLayout llyPart, @NonNull ProgressBar progressBar,
      @NonNull TextView tvComplete, @NonNull TextView tvDeal, @NonNull TextView tvDealPrice,
      @NonNull TextView tvDetailData, @NonNull TextView tvDistance,
      @NonNull TextView tvDistancePrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivExplain = ivExplain;
    this.llyPart = llyPart;
    this.progressBar = progressBar;
    this.tvComplete = tvComplete;
    this.tvDeal = tvDeal;
    this.tvDealPrice = tvDealPrice;
    this.tvDetailData = tvDetailData;
    this.tvDistance = tvDistance;
    this.tvDistancePrice = tvDistancePrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBriefingDetailProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBriefingDetailProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for it without
    // adding the view. The add below only happens when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_briefing_detail_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBriefingDetailProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id holding the failed ID, and the lookups after it are
    // skipped. If tv_deal is missing, for example, the message names tv_deal and tv_deal_price
    // onward are not checked.
    missingId: {
      id = R.id.iv_explain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      // This cast comes after the iv_explain lookup. A missing iv_explain therefore reports the
      // missing ID before a wrong root type would raise ClassCastException.
      LinearLayout llyPart = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = rootView.findViewById(id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      TextView tvDealPrice = rootView.findViewById(id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tv_detail_data;
      TextView tvDetailData = rootView.findViewById(id);
      if (tvDetailData == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_price;
      TextView tvDistancePrice = rootView.findViewById(id);
      if (tvDistancePrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llyPart, and the ten views reach the
      // constructor only after all eight child lookups passed.
      return new LayoutBriefingDetailProgressBinding((LinearLayout) rootView, ivExplain, llyPart,
          progressBar, tvComplete, tvDeal, tvDealPrice, tvDetailData, tvDistance, tvDistancePrice,
          tvTime);
    }
    // Runs only after a break; it converts the remaining id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
