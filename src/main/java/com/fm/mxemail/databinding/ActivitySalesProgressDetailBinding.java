/*
 * Binds the sales progress detail screen's layout to typed, final references: a toolbar, four
 * copies of one progress-bar layout, header and part sections, two tab strips, a list and many
 * text labels. inflate builds the tree from the layout resource and passes its root to bind, which
 * resolves each required child by id in one fixed order. The toolbar and the four progress-bar
 * includes are found as plain views and each wrapped in its own nested binding. The first null
 * lookup stops the search and bind throws a NullPointerException naming that view's resource.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances exist only through bind or inflate; getRoot satisfies ViewBinding so generic code can
 * reach the root.
 */
public final class ActivitySalesProgressDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flyToTop;

  /**
   * The four progress-bar fields share one binding type, yet each is built from a different
   * included root found under its own id, so the four hold separate view subtrees.
   */
  @NonNull
  public final LayoutBriefingDetailProgressBinding includeProgressBar1;

  @NonNull
  public final LayoutBriefingDetailProgressBinding includeProgressBar2;

  @NonNull
  public final LayoutBriefingDetailProgressBinding includeProgressBar3;

  @NonNull
  public final LayoutBriefingDetailProgressBinding includeProgressBar4;

  /**
   * A nested binding built from the included toolbar's root, not the toolbar view itself.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llyHeader;

  @NonNull
  public final LinearLayout llyPart1;

  @NonNull
  public final LinearLayout llyPart2;

  @NonNull
  public final LinearLayout llyPart3;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A plain RecyclerView; this binding sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabHeader;

  @NonNull
  public final TabLayout tabRank;

  /**
   * Here title is a RelativeLayout; bind assigns the lookup result without a type check, so a view
   * of another type under this id would fail with a ClassCastException at that assignment.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCurComplete;

  @NonNull
  public final TextView tvCurProgress;

  @NonNull
  public final TextView tvCurTarget;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistancePrice;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderCurrency;

  @NonNull
  public final TextView tvHeaderDepart;

  @NonNull
  public final TextView tvHeaderTarget;

  @NonNull
  public final TextView tvHeaderTime;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvPart5Currency;

  @NonNull
  public final TextView tvPart5Month;

  @NonNull
  public final TextView tvPart5Sort;

  @NonNull
  public final TextView tvPart5Time;

  /**
   * Called only from bind after every lookup has succeeded, so every stored reference is non-null.
   */
  private ActivitySalesProgressDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull FrameLayout flyToTop,
      @NonNull LayoutBriefingDetailProgressBinding includeProgressBar1,
      @NonNull LayoutBriefingDetailProgressBinding includeProgressBar2,
      @NonNull LayoutBriefingDetailProgressBinding includeProgressBar3,
      @NonNull LayoutBriefingDetailProgressBinding includeProgressBar4,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivExplain,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llyHeader,
      @NonNull LinearLayout llyPart1, @NonNull LinearLayout llyPart2,
      @NonNull LinearLayout llyPart3, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvList, @NonNull TabLayout tabHeader, @NonNull TabLayout tabRank,
      @NonNull RelativeLayout title, @NonNull TextView tvCurComplete,
      @NonNull TextView tvCurProgress, @NonNull TextView tvCurTarget,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDeal, @NonNull TextView tvDealPrice,
      @NonNull TextView tvDistance, @NonNull TextView tvDistancePrice, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderCurrency, @NonNull TextView tvHeaderDepart,
      @NonNull TextView tvHeaderTarget, @NonNull TextView tvHeaderTime, @NonNull TextView tvNone,
      @NonNull TextView tvPart5Currency, @NonNull TextView tvPart5Month,
      @NonNull TextView tvPart5Sort, @NonNull TextView tvPart5Time) {
    this.rootView = rootView;
    this.back = back;
    this.flyToTop = flyToTop;
    this.includeProgressBar1 = includeProgressBar1;
    this.includeProgressBar2 = includeProgressBar2;
    this.includeProgressBar3 = includeProgressBar3;
    this.includeProgressBar4 = includeProgressBar4;
    this.includeToolbar = includeToolbar;
    this.ivExplain = ivExplain;
    this.ivRefresh = ivRefresh;
    this.llyHeader = llyHeader;
    this.llyPart1 = llyPart1;
    this.llyPart2 = llyPart2;
    this.llyPart3 = llyPart3;
    this.progressBar = progressBar;
    this.rvList = rvList;
    this.tabHeader = tabHeader;
    this.tabRank = tabRank;
    this.title = title;
    this.tvCurComplete = tvCurComplete;
    this.tvCurProgress = tvCurProgress;
    this.tvCurTarget = tvCurTarget;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDeal = tvDeal;
    this.tvDealPrice = tvDealPrice;
    this.tvDistance = tvDistance;
    this.tvDistancePrice = tvDistancePrice;
    this.tvHeader = tvHeader;
    this.tvHeaderCurrency = tvHeaderCurrency;
    this.tvHeaderDepart = tvHeaderDepart;
    this.tvHeaderTarget = tvHeaderTarget;
    this.tvHeaderTime = tvHeaderTime;
    this.tvNone = tvNone;
    this.tvPart5Currency = tvPart5Currency;
    this.tvPart5Month = tvPart5Month;
    this.tvPart5Sort = tvPart5Sort;
    this.tvPart5Time = tvPart5Time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivitySalesProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved and take effect only once the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout's own root even when a parent is given, while
    // the parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_sales_progress_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      // Adding by hand keeps root as the inflated layout root, which bind needs for its lookups
      // and its cast.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesProgressDetailBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block; only full success reaches the return
    // inside it.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fly_to_top;
      FrameLayout flyToTop = rootView.findViewById(id);
      if (flyToTop == null) {
        break missingId;
      }

      id = R.id.include_progressBar1;
      // Found as a plain View; the nested binding's bind then looks up the include's own children,
      // and an exception from it is not caught here.
      View includeProgressBar1 = rootView.findViewById(id);
      if (includeProgressBar1 == null) {
        break missingId;
      }
      // Each include is bound right after it is found, so if this nested bind throws, the lookups
      // for the later includes and views never run.
      LayoutBriefingDetailProgressBinding binding_includeProgressBar1 = LayoutBriefingDetailProgressBinding.bind(includeProgressBar1);

      // The four includes are resolved in order 1 to 4; if include_progressBar2 is absent, id
      // holds its id and bind reports it without looking up 3 or 4.
      id = R.id.include_progressBar2;
      View includeProgressBar2 = rootView.findViewById(id);
      if (includeProgressBar2 == null) {
        break missingId;
      }
      LayoutBriefingDetailProgressBinding binding_includeProgressBar2 = LayoutBriefingDetailProgressBinding.bind(includeProgressBar2);

      id = R.id.include_progressBar3;
      View includeProgressBar3 = rootView.findViewById(id);
      if (includeProgressBar3 == null) {
        break missingId;
      }
      LayoutBriefingDetailProgressBinding binding_includeProgressBar3 = LayoutBriefingDetailProgressBinding.bind(includeProgressBar3);

      id = R.id.include_progressBar4;
      View includeProgressBar4 = rootView.findViewById(id);
      if (includeProgressBar4 == null) {
        break missingId;
      }
      LayoutBriefingDetailProgressBinding binding_includeProgressBar4 = LayoutBriefingDetailProgressBinding.bind(includeProgressBar4);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_explain;
      ImageView ivExplain = rootView.findViewById(id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.lly_header;
      LinearLayout llyHeader = rootView.findViewById(id);
      if (llyHeader == null) {
        break missingId;
      }

      id = R.id.lly_part1;
      LinearLayout llyPart1 = rootView.findViewById(id);
      if (llyPart1 == null) {
        break missingId;
      }

      id = R.id.lly_part2;
      LinearLayout llyPart2 = rootView.findViewById(id);
      if (llyPart2 == null) {
        break missingId;
      }

      id = R.id.lly_part3;
      LinearLayout llyPart3 = rootView.findViewById(id);
      if (llyPart3 == null) {
        break missingId;
      }

      // findViewById searches the whole tree, including inside the included layouts, so if an id
      // occurs more than once the first match in traversal order is the one stored.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab_header;
      TabLayout tabHeader = rootView.findViewById(id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tab_rank;
      TabLayout tabRank = rootView.findViewById(id);
      if (tabRank == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cur_complete;
      TextView tvCurComplete = rootView.findViewById(id);
      if (tvCurComplete == null) {
        break missingId;
      }

      id = R.id.tv_cur_progress;
      TextView tvCurProgress = rootView.findViewById(id);
      if (tvCurProgress == null) {
        break missingId;
      }

      id = R.id.tv_cur_target;
      TextView tvCurTarget = rootView.findViewById(id);
      if (tvCurTarget == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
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

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_currency;
      TextView tvHeaderCurrency = rootView.findViewById(id);
      if (tvHeaderCurrency == null) {
        break missingId;
      }

      id = R.id.tv_header_depart;
      TextView tvHeaderDepart = rootView.findViewById(id);
      if (tvHeaderDepart == null) {
        break missingId;
      }

      id = R.id.tv_header_target;
      TextView tvHeaderTarget = rootView.findViewById(id);
      if (tvHeaderTarget == null) {
        break missingId;
      }

      id = R.id.tv_header_time;
      TextView tvHeaderTime = rootView.findViewById(id);
      if (tvHeaderTime == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_part5_currency;
      TextView tvPart5Currency = rootView.findViewById(id);
      if (tvPart5Currency == null) {
        break missingId;
      }

      id = R.id.tv_part5_month;
      TextView tvPart5Month = rootView.findViewById(id);
      if (tvPart5Month == null) {
        break missingId;
      }

      id = R.id.tv_part5_sort;
      TextView tvPart5Sort = rootView.findViewById(id);
      if (tvPart5Sort == null) {
        break missingId;
      }

      // Last lookup in the fixed order; a layout lacking several required ids reports only the
      // first, e.g. missing both tv_deal and tv_part5_time it names tv_deal.
      id = R.id.tv_part5_time;
      TextView tvPart5Time = rootView.findViewById(id);
      if (tvPart5Time == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field; a root that is not a RelativeLayout
      // throws a ClassCastException here, after all lookups have passed.
      return new ActivitySalesProgressDetailBinding((RelativeLayout) rootView, back, flyToTop,
          binding_includeProgressBar1, binding_includeProgressBar2, binding_includeProgressBar3,
          binding_includeProgressBar4, binding_includeToolbar, ivExplain, ivRefresh, llyHeader,
          llyPart1, llyPart2, llyPart3, progressBar, rvList, tabHeader, tabRank, title,
          tvCurComplete, tvCurProgress, tvCurTarget, tvCurrentTime, tvDeal, tvDealPrice,
          tvDistance, tvDistancePrice, tvHeader, tvHeaderCurrency, tvHeaderDepart, tvHeaderTarget,
          tvHeaderTime, tvNone, tvPart5Currency, tvPart5Month, tvPart5Sort, tvPart5Time);
    }
    // getResourceName gives the id's full name, of the form package:id/entry, so a missing tv_none
    // yields a name ending in id/tv_none; an id the resources cannot resolve would make this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying that name; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
