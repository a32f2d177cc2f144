/*
 * Binds the briefing progress layout to typed fields: a LinearLayout root exposed as llyPart1, an
 * ImageView, a ProgressBar and seven TextViews. Either inflate overload creates the tree and calls
 * bind. bind resolves each child ID in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first ID not found. The object
 * only stores references and does not alter the views.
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

public final class LayoutBriefingProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; llyPart1 holds the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExplain;

  /**
   * Filled by casting the root inside bind, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout llyPart1;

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
   * Private so bind is the sole creator, and only after every lookup found a view.
   */
  private LayoutBriefingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExplain, @NonNull LinearLayout llyPart1,
      @NonNull ProgressBar progressBar, @NonNull TextView tvComplete, @NonNull TextView tvDeal,
      @NonNull TextView tvDealPrice, @NonNull TextView tvDetailData, @NonNull TextView tvDistance,
      @NonNull TextView tvDistancePrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivExplain = ivExplain;
    this.llyPart1 = llyPart1;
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
  public static LayoutBriefingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBriefingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses the parent only for layout params. The
    // explicit add below depends on attachToParent, and a true value with a null parent cannot be
    // added.
    View root = inflater.inflate(R.layout.layout_briefing_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBriefingProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every missing view breaks to the code after this block, with id set to that view's ID, so
    // the error names the first absent view in lookup order.
    missingId: {
      id = R.id.iv_explain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      // Cast after the iv_explain check: a wrong root type throws ClassCastException here, but
      // only if iv_explain was found.
      LinearLayout llyPart1 = (LinearLayout) rootView;

      id = R.id.progressBar;
      // findViewById searches the root's subtree and casts the match on assignment, so a
      // non-ProgressBar with this ID throws ClassCastException rather than breaking.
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

      // Reached only when all eight child lookups found a view; the root fills both rootView and
      // llyPart1.
      return new LayoutBriefingProgressBinding((LinearLayout) rootView, ivExplain, llyPart1,
          progressBar, tvComplete, tvDeal, tvDealPrice, tvDetailData, tvDistance, tvDistancePrice,
          tvTime);
    }
    // Looks up the resource name of the ID whose lookup failed, so the exception reports that
    // layout entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
