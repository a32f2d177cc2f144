/*
 * Gathers typed references to the views of the form detail layout. Its FrameLayout root holds an
 * app bar with a collapsing toolbar, a drawer, a horizontal scroller, two lists and eight included
 * sub-layouts. inflate creates the view tree and passes it to bind. bind resolves every id, wraps
 * each include in its nested binding, and only then builds the instance, so no object exists with
 * a missing view. Beyond these final references the class keeps no state, and getRoot hands back
 * the FrameLayout.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.CustomHorizontalScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds no logic beyond lookup; opening the drawer, setting list adapters and filling the charts
 * are left to the code that holds the instance.
 */
public final class ActivityFormDetailBinding implements ViewBinding {
  /**
   * The root element; bind casts the view it is given to FrameLayout, so this is that very view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final FrameLayout flyToTop;

  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  /**
   * Each include field here is a nested binding built inside bind from the include's root view,
   * and is reached through its own fields.
   */
  @NonNull
  public final LayoutFormBottomTotalBinding includeBottomTotal;

  @NonNull
  public final LayoutFormChart1Binding includeChart1;

  @NonNull
  public final LayoutFormChart2Binding includeChart2;

  @NonNull
  public final LayoutFormChart3Binding includeChart3;

  @NonNull
  public final LayoutFormChart4Binding includeChart4;

  @NonNull
  public final LayoutFormChart5Binding includeChart5;

  @NonNull
  public final DrawerFormDetailRightBinding includeDrawerLeft;

  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llTopRoot;

  @NonNull
  public final LinearLayout llyScreen;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView rvTabRight;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtNoData;

  /**
   * Typed only as View, so a widget of any kind that carries this id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which supplies views and nested bindings that have
   * already passed their null checks.
   */
  private ActivityFormDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull FrameLayout flyToTop, @NonNull CustomHorizontalScrollView horScrollview,
      @NonNull LayoutFormBottomTotalBinding includeBottomTotal,
      @NonNull LayoutFormChart1Binding includeChart1, @NonNull LayoutFormChart2Binding includeChart2,
      @NonNull LayoutFormChart3Binding includeChart3, @NonNull LayoutFormChart4Binding includeChart4,
      @NonNull LayoutFormChart5Binding includeChart5,
      @NonNull DrawerFormDetailRightBinding includeDrawerLeft,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llTopRoot, @NonNull LinearLayout llyScreen,
      @NonNull RecyclerView recyclerContent, @NonNull RecyclerView rvTabRight,
      @NonNull RelativeLayout title, @NonNull TextView tvCurrency, @NonNull TextView tvDepartment,
      @NonNull TextView tvHeader, @NonNull TextView tvLeftTitle, @NonNull TextView tvRefreshTime,
      @NonNull TextView tvTime, @NonNull TextView txtNoData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.collapsingToolbar = collapsingToolbar;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.flyToTop = flyToTop;
    this.horScrollview = horScrollview;
    this.includeBottomTotal = includeBottomTotal;
    this.includeChart1 = includeChart1;
    this.includeChart2 = includeChart2;
    this.includeChart3 = includeChart3;
    this.includeChart4 = includeChart4;
    this.includeChart5 = includeChart5;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.ivRefresh = ivRefresh;
    this.llTopRoot = llTopRoot;
    this.llyScreen = llyScreen;
    this.recyclerContent = recyclerContent;
    this.rvTabRight = rvTabRight;
    this.title = title;
    this.tvCurrency = tvCurrency;
    this.tvDepartment = tvDepartment;
    this.tvHeader = tvHeader;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTime = tvTime;
    this.txtNoData = txtNoData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets it create layout parameters of the
    // parent's type for the root.
    View root = inflater.inflate(R.layout.activity_form_detail, parent, false);
    // Attachment is done by hand, so a true attachToParent with a null parent fails with a
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the layout's top FrameLayout, not the parent, since the inflater was asked not to
    // attach.
    return bind(root);
  }

  @NonNull
  public static ActivityFormDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // The block is left at the first absent id, with that id still in the variable. For example,
    // if appBar and view_line are both absent, only appBar is reported, because it is checked
    // first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerRight;
      LinearLayout drawerRight = rootView.findViewById(id);
      if (drawerRight == null) {
        break missingId;
      }

      id = R.id.fly_to_top;
      FrameLayout flyToTop = rootView.findViewById(id);
      if (flyToTop == null) {
        break missingId;
      }

      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollview = rootView.findViewById(id);
      if (horScrollview == null) {
        break missingId;
      }

      id = R.id.include_bottom_total;
      // Fetched as a plain View; the nested binding decides what the included layout must contain.
      View includeBottomTotal = rootView.findViewById(id);
      if (includeBottomTotal == null) {
        break missingId;
      }
      // Created only after the null check, so a missing include tag is reported under
      // include_bottom_total here instead of from inside the nested bind.
      LayoutFormBottomTotalBinding binding_includeBottomTotal = LayoutFormBottomTotalBinding.bind(includeBottomTotal);

      id = R.id.include_chart1;
      View includeChart1 = rootView.findViewById(id);
      if (includeChart1 == null) {
        break missingId;
      }
      LayoutFormChart1Binding binding_includeChart1 = LayoutFormChart1Binding.bind(includeChart1);

      id = R.id.include_chart2;
      View includeChart2 = rootView.findViewById(id);
      if (includeChart2 == null) {
        break missingId;
      }
      LayoutFormChart2Binding binding_includeChart2 = LayoutFormChart2Binding.bind(includeChart2);

      id = R.id.include_chart3;
      View includeChart3 = rootView.findViewById(id);
      if (includeChart3 == null) {
        break missingId;
      }
      LayoutFormChart3Binding binding_includeChart3 = LayoutFormChart3Binding.bind(includeChart3);

      id = R.id.include_chart4;
      View includeChart4 = rootView.findViewById(id);
      if (includeChart4 == null) {
        break missingId;
      }
      LayoutFormChart4Binding binding_includeChart4 = LayoutFormChart4Binding.bind(includeChart4);

      id = R.id.include_chart5;
      View includeChart5 = rootView.findViewById(id);
      if (includeChart5 == null) {
        break missingId;
      }
      LayoutFormChart5Binding binding_includeChart5 = LayoutFormChart5Binding.bind(includeChart5);

      id = R.id.includeDrawerLeft;
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // The view found under includeDrawerLeft is handed to DrawerFormDetailRightBinding; the
      // field keeps that nested binding under the same name.
      DrawerFormDetailRightBinding binding_includeDrawerLeft = DrawerFormDetailRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_top_root;
      LinearLayout llTopRoot = rootView.findViewById(id);
      if (llTopRoot == null) {
        break missingId;
      }

      id = R.id.lly_screen;
      LinearLayout llyScreen = rootView.findViewById(id);
      if (llyScreen == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView rvTabRight = rootView.findViewById(id);
      if (rvTabRight == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Fetched as a plain View, so no cast can fail for this id.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all lookups pass. The cast needs the root to be a FrameLayout, or
      // ClassCastException is thrown and nothing is built. The arguments must follow the
      // constructor's parameter order exactly, since several share a type, such as the two
      // RecyclerViews and the many TextViews, and a swap would still compile.
      return new ActivityFormDetailBinding((FrameLayout) rootView, appBar, back, collapsingToolbar,
          drawerLayout, drawerRight, flyToTop, horScrollview, binding_includeBottomTotal,
          binding_includeChart1, binding_includeChart2, binding_includeChart3, binding_includeChart4,
          binding_includeChart5, binding_includeDrawerLeft, binding_includeToolbar, ivRefresh,
          llTopRoot, llyScreen, recyclerContent, rvTabRight, title, tvCurrency, tvDepartment,
          tvHeader, tvLeftTitle, tvRefreshTime, tvTime, txtNoData, viewLine);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message;
    // an id unknown to the resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind never hand back a binding with
    // empty references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
