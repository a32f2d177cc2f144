/*
 * Wraps the inflated activity_find_detail layout in typed references, so callers reach its app
 * bar, toolbar, tab strip, scroll view, icon list, text and image views, and eight included
 * sections without looking each one up. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also be called directly on a tree that is already inflated. It resolves
 * every id in a fixed order, wraps each included section in its own binding, and only then calls
 * the private constructor. If any id is absent, no instance is built and bind throws, so every
 * public field of a returned binding holds a view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, and every field is final, so one binding object always points at
 * the same views.
 */
public final class ActivityFindDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the
   * supplied root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout flyToTop;

  @NonNull
  public final RelativeLayout ibBackLayout;

  /**
   * Holds a nested binding rather than a View: bind builds it by passing the view found under
   * include_part1 to that class's own bind. includePart2 through includePart8 are built the same
   * way from their own ids.
   */
  @NonNull
  public final LayoutFindDetailPart1Binding includePart1;

  @NonNull
  public final LayoutFindDetailPart2Binding includePart2;

  @NonNull
  public final LayoutFindDetailPart3Binding includePart3;

  @NonNull
  public final LayoutFindDetailPart4Binding includePart4;

  @NonNull
  public final LayoutFindDetailPart5Binding includePart5;

  @NonNull
  public final LayoutFindDetailPart6Binding includePart6;

  @NonNull
  public final LayoutFindDetailPart7Binding includePart7;

  @NonNull
  public final LayoutFindDetailPart8Binding includePart8;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPutOnRecord;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llyGoCustomer;

  @NonNull
  public final RelativeLayout rlyMoreTab;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so bind is the only caller; it stores its twenty-nine arguments unchanged, and bind
   * has already checked each one against null.
   */
  private ActivityFindDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout flyToTop,
      @NonNull RelativeLayout ibBackLayout, @NonNull LayoutFindDetailPart1Binding includePart1,
      @NonNull LayoutFindDetailPart2Binding includePart2,
      @NonNull LayoutFindDetailPart3Binding includePart3,
      @NonNull LayoutFindDetailPart4Binding includePart4,
      @NonNull LayoutFindDetailPart5Binding includePart5,
      @NonNull LayoutFindDetailPart6Binding includePart6,
      @NonNull LayoutFindDetailPart7Binding includePart7,
      @NonNull LayoutFindDetailPart8Binding includePart8, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMore, @NonNull ImageView ivPutOnRecord,
      @NonNull ImageView ivStar, @NonNull LinearLayout llyGoCustomer,
      @NonNull RelativeLayout rlyMoreTab, @NonNull RecyclerView rvIcon,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tab, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCountry, @NonNull TextView tvDeep,
      @NonNull TextView tvRole, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.flyToTop = flyToTop;
    this.ibBackLayout = ibBackLayout;
    this.includePart1 = includePart1;
    this.includePart2 = includePart2;
    this.includePart3 = includePart3;
    this.includePart4 = includePart4;
    this.includePart5 = includePart5;
    this.includePart6 = includePart6;
    this.includePart7 = includePart7;
    this.includePart8 = includePart8;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivPutOnRecord = ivPutOnRecord;
    this.ivStar = ivStar;
    this.llyGoCustomer = llyGoCustomer;
    this.rlyMoreTab = rlyMoreTab;
    this.rvIcon = rvIcon;
    this.scrollView = scrollView;
    this.tab = tab;
    this.toolbar = toolbar;
    this.tvCompanyName = tvCompanyName;
    this.tvCountry = tvCountry;
    this.tvDeep = tvDeep;
    this.tvRole = tvRole;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the exact root that bind received, so the tree shown by whoever uses this root is the
   * one the fields point into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityFindDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root, which is what
   * bind expects. A non-null parent still supplies layout parameters even when attachToParent is
   * false.
   */
  @NonNull
  public static ActivityFindDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_detail, parent, false);
    // Attachment is done here by hand; a caller passing true must also pass a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing, root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so ids may sit at any depth; if an id
   * repeats, the first match found is used. Each lookup is assigned to its declared widget type,
   * so a view of another class under a listed id throws ClassCastException. Each call builds a new
   * binding, and two calls on one tree give two objects sharing the same views.
   */
  @NonNull
  public static ActivityFindDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block is left by break at the first absent id, and every later lookup is skipped; the
    // only successful path returns from inside it. Example: if appBar through ivLogo are found but
    // iv_more is not, id still holds R.id.iv_more at the break, the error names that view, and
    // iv_put_on_record onward are never checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fly_to_top;
      FrameLayout flyToTop = rootView.findViewById(id);
      if (flyToTop == null) {
        break missingId;
      }

      id = R.id.ib_back_layout;
      RelativeLayout ibBackLayout = rootView.findViewById(id);
      if (ibBackLayout == null) {
        break missingId;
      }

      id = R.id.include_part1;
      // The included section is fetched as a plain View and only then bound. An exception from the
      // nested bind propagates out of this method unchanged, before include_part2 is even looked
      // up.
      View includePart1 = rootView.findViewById(id);
      if (includePart1 == null) {
        break missingId;
      }
      LayoutFindDetailPart1Binding binding_includePart1 = LayoutFindDetailPart1Binding.bind(includePart1);

      id = R.id.include_part2;
      View includePart2 = rootView.findViewById(id);
      if (includePart2 == null) {
        break missingId;
      }
      LayoutFindDetailPart2Binding binding_includePart2 = LayoutFindDetailPart2Binding.bind(includePart2);

      id = R.id.include_part3;
      View includePart3 = rootView.findViewById(id);
      if (includePart3 == null) {
        break missingId;
      }
      LayoutFindDetailPart3Binding binding_includePart3 = LayoutFindDetailPart3Binding.bind(includePart3);

      id = R.id.include_part4;
      View includePart4 = rootView.findViewById(id);
      if (includePart4 == null) {
        break missingId;
      }
      LayoutFindDetailPart4Binding binding_includePart4 = LayoutFindDetailPart4Binding.bind(includePart4);

      id = R.id.include_part5;
      View includePart5 = rootView.findViewById(id);
      if (includePart5 == null) {
        break missingId;
      }
      LayoutFindDetailPart5Binding binding_includePart5 = LayoutFindDetailPart5Binding.bind(includePart5);

      id = R.id.include_part6;
      View includePart6 = rootView.findViewById(id);
      if (includePart6 == null) {
        break missingId;
      }
      LayoutFindDetailPart6Binding binding_includePart6 = LayoutFindDetailPart6Binding.bind(includePart6);

      id = R.id.include_part7;
      View includePart7 = rootView.findViewById(id);
      if (includePart7 == null) {
        break missingId;
      }
      LayoutFindDetailPart7Binding binding_includePart7 = LayoutFindDetailPart7Binding.bind(includePart7);

      id = R.id.include_part8;
      View includePart8 = rootView.findViewById(id);
      if (includePart8 == null) {
        break missingId;
      }
      LayoutFindDetailPart8Binding binding_includePart8 = LayoutFindDetailPart8Binding.bind(includePart8);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_put_on_record;
      ImageView ivPutOnRecord = rootView.findViewById(id);
      if (ivPutOnRecord == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.lly_go_customer;
      LinearLayout llyGoCustomer = rootView.findViewById(id);
      if (llyGoCustomer == null) {
        break missingId;
      }

      id = R.id.rly_more_tab;
      RelativeLayout rlyMoreTab = rootView.findViewById(id);
      if (rlyMoreTab == null) {
        break missingId;
      }

      id = R.id.rv_icon;
      RecyclerView rvIcon = rootView.findViewById(id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_deep;
      TextView tvDeep = rootView.findViewById(id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all lookups have succeeded.
      return new ActivityFindDetailBinding((RelativeLayout) rootView, appBar, collapsingToolbar,
          flyToTop, ibBackLayout, binding_includePart1, binding_includePart2, binding_includePart3,
          binding_includePart4, binding_includePart5, binding_includePart6, binding_includePart7,
          binding_includePart8, ivBack, ivLogo, ivMore, ivPutOnRecord, ivStar, llyGoCustomer,
          rlyMoreTab, rvIcon, scrollView, tab, toolbar, tvCompanyName, tvCountry, tvDeep, tvRole,
          tvToolbarTitle);
    }
    // Turns the int id into its full resource name of the form package:type/entry, for example one
    // ending in id/iv_more. This throws Resources.NotFoundException if rootView's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the view's name, and no partly built
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
