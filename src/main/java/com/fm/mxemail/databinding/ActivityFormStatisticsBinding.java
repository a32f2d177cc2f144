/*
 * Holds typed, non-null references to the views of R.layout.activity_form_statistics, whose root
 * is a LinearLayout containing chart widgets, a drawer, a tab strip, an app bar and many text and
 * container views. Callers either call inflate, which inflates the layout and passes its root to
 * bind, or call bind directly on a root that is already inflated. bind resolves every id in a
 * fixed order and wraps the two included layouts in their own binding classes. It then either
 * returns a fully populated instance or throws, naming the first id it could not find. After that,
 * callers read the public final fields and getRoot, and no field is reassigned.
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
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.chart.CustomBarChart;
import com.fm.mxemail.widget.chart.CustomCombinedChart;
import com.fm.mxemail.widget.chart.CustomHorizontalBarChart;
import com.fm.mxemail.widget.chart.CustomPieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private and its only caller is bind, so an instance exists only after every
 * lookup has succeeded. All view fields are final, so an instance keeps pointing at the same view
 * objects even while those views change.
 */
public final class ActivityFormStatisticsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, already cast to LinearLayout by bind; kept private and handed out
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * The four chart fields (barHor, combinedChart, pieChart, singleBar) use the custom chart
   * classes, so bind's lookups fail with a ClassCastException if the layout declares these ids
   * with another view class.
   */
  @NonNull
  public final CustomHorizontalBarChart barHor;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomCombinedChart combinedChart;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  /**
   * Holds a nested binding rather than a View: bind finds the include's root by
   * R.id.includeDrawerLeft and passes it to DrawerFormListRightBinding.bind, so views inside that
   * included layout are reached through this object's own fields.
   */
  @NonNull
  public final DrawerFormListRightBinding includeDrawerLeft;

  /**
   * Nested binding for the toolbar include, built the same way through LayoutToolbarBinding.bind.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivClassifyDown;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llyChart1;

  @NonNull
  public final LinearLayout llyChart2;

  @NonNull
  public final LinearLayout llyChart3;

  @NonNull
  public final LinearLayout llyChart4;

  @NonNull
  public final LinearLayout llyChart5;

  @NonNull
  public final LinearLayout llyChartDetail1;

  @NonNull
  public final LinearLayout llyChartDetail2;

  @NonNull
  public final LinearLayout llyChartDetail3;

  @NonNull
  public final LinearLayout llyChartDetail4;

  @NonNull
  public final LinearLayout llyChartDetail5;

  @NonNull
  public final LinearLayout llyClassify;

  @NonNull
  public final LinearLayout llyMore;

  @NonNull
  public final LinearLayout llyScreen;

  @NonNull
  public final LinearLayout llyTotal1Part1;

  @NonNull
  public final LinearLayout llyTotal1Part2;

  @NonNull
  public final LinearLayout llyTotal1Part3;

  @NonNull
  public final LinearLayout llyTotal2Part1;

  @NonNull
  public final LinearLayout llyTotal2Part2;

  @NonNull
  public final LinearLayout llyTotal2Part3;

  @NonNull
  public final CustomPieChart pieChart;

  @NonNull
  public final TextView rb1;

  @NonNull
  public final TextView rb2;

  @NonNull
  public final TextView rb3;

  @NonNull
  public final RecyclerView recyclePieLegend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomBarChart singleBar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRefreshTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotal1Data1;

  @NonNull
  public final TextView tvTotal1Data2;

  @NonNull
  public final TextView tvTotal1Data3;

  @NonNull
  public final TextView tvTotal2Data1;

  @NonNull
  public final TextView tvTotal2Data2;

  @NonNull
  public final TextView tvTotal2Data3;

  @NonNull
  public final TextView tvTotal3Data1;

  @NonNull
  public final TextView tvTotal3Data2;

  @NonNull
  public final TextView tvTotal5Data1;

  @NonNull
  public final TextView tvTotal5Data2;

  @NonNull
  public final TextView tvTotalDetail;

  /**
   * Declared as plain View, so any view class with this id is accepted and no narrower cast is
   * involved.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores each argument in the field of the same name with no checks, relying on bind having
   * already rejected null; the parameter order must match the single call in bind.
   */
  private ActivityFormStatisticsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull CustomHorizontalBarChart barHor,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CustomCombinedChart combinedChart,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull DrawerFormListRightBinding includeDrawerLeft, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull ImageView ivClassifyDown, @NonNull ImageView ivRefresh, @NonNull LinearLayout llyChart1,
      @NonNull LinearLayout llyChart2, @NonNull LinearLayout llyChart3, @NonNull LinearLayout llyChart4,
      @NonNull LinearLayout llyChart5, @NonNull LinearLayout llyChartDetail1,
      @NonNull LinearLayout llyChartDetail2, @NonNull LinearLayout llyChartDetail3,
      @NonNull LinearLayout llyChartDetail4, @NonNull LinearLayout llyChartDetail5,
      @NonNull LinearLayout llyClassify, @NonNull LinearLayout llyMore, @NonNull LinearLayout llyScreen,
      @NonNull LinearLayout llyTotal1Part1, @NonNull LinearLayout llyTotal1Part2,
      @NonNull LinearLayout llyTotal1Part3, @NonNull LinearLayout llyTotal2Part1,
      @NonNull LinearLayout llyTotal2Part2, @NonNull LinearLayout llyTotal2Part3,
      @NonNull CustomPieChart pieChart, @NonNull TextView rb1, @NonNull TextView rb2,
      @NonNull TextView rb3, @NonNull RecyclerView recyclePieLegend, @NonNull NestedScrollView scrollView,
      @NonNull CustomBarChart singleBar, @NonNull TabLayout tab, @NonNull RelativeLayout title,
      @NonNull TextView tvCurrency, @NonNull TextView tvDepartment, @NonNull TextView tvHeader,
      @NonNull TextView tvMore, @NonNull TextView tvRefreshTime, @NonNull TextView tvTime,
      @NonNull TextView tvTotal1Data1, @NonNull TextView tvTotal1Data2, @NonNull TextView tvTotal1Data3,
      @NonNull TextView tvTotal2Data1, @NonNull TextView tvTotal2Data2, @NonNull TextView tvTotal2Data3,
      @NonNull TextView tvTotal3Data1, @NonNull TextView tvTotal3Data2, @NonNull TextView tvTotal5Data1,
      @NonNull TextView tvTotal5Data2, @NonNull TextView tvTotalDetail, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.barHor = barHor;
    this.collapsingToolbar = collapsingToolbar;
    this.combinedChart = combinedChart;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.includeDrawerLeft = includeDrawerLeft;
    this.includeToolbar = includeToolbar;
    this.ivClassifyDown = ivClassifyDown;
    this.ivRefresh = ivRefresh;
    this.llyChart1 = llyChart1;
    this.llyChart2 = llyChart2;
    this.llyChart3 = llyChart3;
    this.llyChart4 = llyChart4;
    this.llyChart5 = llyChart5;
    this.llyChartDetail1 = llyChartDetail1;
    this.llyChartDetail2 = llyChartDetail2;
    this.llyChartDetail3 = llyChartDetail3;
    this.llyChartDetail4 = llyChartDetail4;
    this.llyChartDetail5 = llyChartDetail5;
    this.llyClassify = llyClassify;
    this.llyMore = llyMore;
    this.llyScreen = llyScreen;
    this.llyTotal1Part1 = llyTotal1Part1;
    this.llyTotal1Part2 = llyTotal1Part2;
    this.llyTotal1Part3 = llyTotal1Part3;
    this.llyTotal2Part1 = llyTotal2Part1;
    this.llyTotal2Part2 = llyTotal2Part2;
    this.llyTotal2Part3 = llyTotal2Part3;
    this.pieChart = pieChart;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.recyclePieLegend = recyclePieLegend;
    this.scrollView = scrollView;
    this.singleBar = singleBar;
    this.tab = tab;
    this.title = title;
    this.tvCurrency = tvCurrency;
    this.tvDepartment = tvDepartment;
    this.tvHeader = tvHeader;
    this.tvMore = tvMore;
    this.tvRefreshTime = tvRefreshTime;
    this.tvTime = tvTime;
    this.tvTotal1Data1 = tvTotal1Data1;
    this.tvTotal1Data2 = tvTotal1Data2;
    this.tvTotal1Data3 = tvTotal1Data3;
    this.tvTotal2Data1 = tvTotal2Data1;
    this.tvTotal2Data2 = tvTotal2Data2;
    this.tvTotal2Data3 = tvTotal2Data3;
    this.tvTotal3Data1 = tvTotal3Data1;
    this.tvTotal3Data2 = tvTotal3Data2;
    this.tvTotal5Data1 = tvTotal5Data1;
    this.tvTotal5Data2 = tvTotal5Data2;
    this.tvTotalDetail = tvTotalDetail;
    this.viewLine = viewLine;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower return type, so callers get the LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with a null parent the inflater has no parent type from which to build
   * LayoutParams, so the root's layout_ attributes are not applied until the view is added to some
   * parent.
   */
  @NonNull
  public static ActivityFormStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static ActivityFormStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // type while still returning the layout's own root; with true, LayoutInflater would return
    // parent instead, and bind would then search from that view and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_form_statistics, parent, false);
    // Attaching here, after inflation, keeps the value handed to bind the layout's root in both
    // branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains these ids, whether it came from inflate or was inflated
   * elsewhere; findViewById checks rootView itself and its whole subtree, so the ids may sit at
   * any depth.
   */
  @NonNull
  public static ActivityFormStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // Every break missingId skips the rest of the block, including the return, and lands on the
    // throw below. Because lookups stop at the first failure, only one missing id is ever
    // reported: if both tv_time and view_line were absent, the message would name tv_time because
    // it is looked up first.
    missingId: {
      id = R.id.appBar;
      // findViewById is generic, so the assignment inserts a cast. A view with this id but an
      // unrelated class throws ClassCastException here instead of yielding null, and the same
      // holds for every typed lookup below.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar_hor;
      CustomHorizontalBarChart barHor = rootView.findViewById(id);
      if (barHor == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.combined_chart;
      CustomCombinedChart combinedChart = rootView.findViewById(id);
      if (combinedChart == null) {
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

      id = R.id.includeDrawerLeft;
      // The include's root is fetched as a plain View because only the nested binding class needs
      // its concrete type.
      View includeDrawerLeft = rootView.findViewById(id);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is confirmed, before the remaining lookups
      // run. If a later lookup fails, this object is dropped. Any exception thrown inside
      // DrawerFormListRightBinding.bind propagates out of this method, since nothing here catches
      // it.
      DrawerFormListRightBinding binding_includeDrawerLeft = DrawerFormListRightBinding.bind(includeDrawerLeft);

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Same pattern for the toolbar include: its inner views are reached through includeToolbar's
      // fields, not through this class.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.iv_classify_down;
      ImageView ivClassifyDown = rootView.findViewById(id);
      if (ivClassifyDown == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.lly_chart1;
      LinearLayout llyChart1 = rootView.findViewById(id);
      if (llyChart1 == null) {
        break missingId;
      }

      id = R.id.lly_chart2;
      LinearLayout llyChart2 = rootView.findViewById(id);
      if (llyChart2 == null) {
        break missingId;
      }

      id = R.id.lly_chart3;
      LinearLayout llyChart3 = rootView.findViewById(id);
      if (llyChart3 == null) {
        break missingId;
      }

      id = R.id.lly_chart4;
      LinearLayout llyChart4 = rootView.findViewById(id);
      if (llyChart4 == null) {
        break missingId;
      }

      id = R.id.lly_chart5;
      LinearLayout llyChart5 = rootView.findViewById(id);
      if (llyChart5 == null) {
        break missingId;
      }

      id = R.id.lly_chart_detail1;
      LinearLayout llyChartDetail1 = rootView.findViewById(id);
      if (llyChartDetail1 == null) {
        break missingId;
      }

      id = R.id.lly_chart_detail2;
      LinearLayout llyChartDetail2 = rootView.findViewById(id);
      if (llyChartDetail2 == null) {
        break missingId;
      }

      id = R.id.lly_chart_detail3;
      LinearLayout llyChartDetail3 = rootView.findViewById(id);
      if (llyChartDetail3 == null) {
        break missingId;
      }

      id = R.id.lly_chart_detail4;
      LinearLayout llyChartDetail4 = rootView.findViewById(id);
      if (llyChartDetail4 == null) {
        break missingId;
      }

      id = R.id.lly_chart_detail5;
      LinearLayout llyChartDetail5 = rootView.findViewById(id);
      if (llyChartDetail5 == null) {
        break missingId;
      }

      id = R.id.lly_classify;
      LinearLayout llyClassify = rootView.findViewById(id);
      if (llyClassify == null) {
        break missingId;
      }

      id = R.id.lly_more;
      LinearLayout llyMore = rootView.findViewById(id);
      if (llyMore == null) {
        break missingId;
      }

      id = R.id.lly_screen;
      LinearLayout llyScreen = rootView.findViewById(id);
      if (llyScreen == null) {
        break missingId;
      }

      id = R.id.lly_total1_part1;
      LinearLayout llyTotal1Part1 = rootView.findViewById(id);
      if (llyTotal1Part1 == null) {
        break missingId;
      }

      id = R.id.lly_total1_part2;
      LinearLayout llyTotal1Part2 = rootView.findViewById(id);
      if (llyTotal1Part2 == null) {
        break missingId;
      }

      id = R.id.lly_total1_part3;
      LinearLayout llyTotal1Part3 = rootView.findViewById(id);
      if (llyTotal1Part3 == null) {
        break missingId;
      }

      id = R.id.lly_total2_part1;
      LinearLayout llyTotal2Part1 = rootView.findViewById(id);
      if (llyTotal2Part1 == null) {
        break missingId;
      }

      id = R.id.lly_total2_part2;
      LinearLayout llyTotal2Part2 = rootView.findViewById(id);
      if (llyTotal2Part2 == null) {
        break missingId;
      }

      id = R.id.lly_total2_part3;
      LinearLayout llyTotal2Part3 = rootView.findViewById(id);
      if (llyTotal2Part3 == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      CustomPieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      // rb1 to rb3 are declared as TextView, so any TextView subclass bound to these ids satisfies
      // the cast.
      id = R.id.rb_1;
      TextView rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      TextView rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      TextView rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.recycle_pie_legend;
      RecyclerView recyclePieLegend = rootView.findViewById(id);
      if (recyclePieLegend == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.single_bar;
      CustomBarChart singleBar = rootView.findViewById(id);
      if (singleBar == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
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

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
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

      id = R.id.tv_total1_data1;
      TextView tvTotal1Data1 = rootView.findViewById(id);
      if (tvTotal1Data1 == null) {
        break missingId;
      }

      id = R.id.tv_total1_data2;
      TextView tvTotal1Data2 = rootView.findViewById(id);
      if (tvTotal1Data2 == null) {
        break missingId;
      }

      id = R.id.tv_total1_data3;
      TextView tvTotal1Data3 = rootView.findViewById(id);
      if (tvTotal1Data3 == null) {
        break missingId;
      }

      id = R.id.tv_total2_data1;
      TextView tvTotal2Data1 = rootView.findViewById(id);
      if (tvTotal2Data1 == null) {
        break missingId;
      }

      id = R.id.tv_total2_data2;
      TextView tvTotal2Data2 = rootView.findViewById(id);
      if (tvTotal2Data2 == null) {
        break missingId;
      }

      id = R.id.tv_total2_data3;
      TextView tvTotal2Data3 = rootView.findViewById(id);
      if (tvTotal2Data3 == null) {
        break missingId;
      }

      id = R.id.tv_total3_data1;
      TextView tvTotal3Data1 = rootView.findViewById(id);
      if (tvTotal3Data1 == null) {
        break missingId;
      }

      id = R.id.tv_total3_data2;
      TextView tvTotal3Data2 = rootView.findViewById(id);
      if (tvTotal3Data2 == null) {
        break missingId;
      }

      id = R.id.tv_total5_data1;
      TextView tvTotal5Data1 = rootView.findViewById(id);
      if (tvTotal5Data1 == null) {
        break missingId;
      }

      id = R.id.tv_total5_data2;
      TextView tvTotal5Data2 = rootView.findViewById(id);
      if (tvTotal5Data2 == null) {
        break missingId;
      }

      id = R.id.tv_total_detail;
      TextView tvTotalDetail = rootView.findViewById(id);
      if (tvTotalDetail == null) {
        break missingId;
      }

      id = R.id.view_line;
      // This lookup only requires the id to exist, because the variable is a plain View and no
      // narrower cast can fail.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed, so a root that holds every id
      // but is not a LinearLayout passes the lookups and then throws ClassCastException here.
      return new ActivityFormStatisticsBinding((LinearLayout) rootView, appBar, back, barHor,
          collapsingToolbar, combinedChart, drawerLayout, drawerRight, binding_includeDrawerLeft,
          binding_includeToolbar, ivClassifyDown, ivRefresh, llyChart1, llyChart2, llyChart3,
          llyChart4, llyChart5, llyChartDetail1, llyChartDetail2, llyChartDetail3, llyChartDetail4,
          llyChartDetail5, llyClassify, llyMore, llyScreen, llyTotal1Part1, llyTotal1Part2,
          llyTotal1Part3, llyTotal2Part1, llyTotal2Part2, llyTotal2Part3, pieChart, rb1, rb2, rb3,
          recyclePieLegend, scrollView, singleBar, tab, title, tvCurrency, tvDepartment, tvHeader,
          tvMore, tvRefreshTime, tvTime, tvTotal1Data1, tvTotal1Data2, tvTotal1Data3,
          tvTotal2Data1, tvTotal2Data2, tvTotal2Data3, tvTotal3Data1, tvTotal3Data2,
          tvTotal5Data1, tvTotal5Data2, tvTotalDetail, viewLine);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup. getResourceName returns the package:type/entry form, so a missing R.id.tv_time
    // yields a name ending in :id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resolved name appended, so
    // callers never receive a partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
