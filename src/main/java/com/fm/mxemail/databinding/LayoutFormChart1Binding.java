/*
 * Binds layout_form_chart1 to typed fields. Its LinearLayout root holds a
 * CustomHorizontalBarChart, a detail LinearLayout, three part LinearLayouts and three TextViews.
 * The inflate overloads build the tree and delegate to bind, which looks the children up in a
 * fixed order and constructs the instance only after all eight are found. The root is exposed
 * twice, as getRoot and as llyChart1.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.chart.CustomHorizontalBarChart;

public final class LayoutFormChart1Binding implements ViewBinding {
  /**
   * Same object as llyChart1; bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalBarChart barHor;

  @NonNull
  public final LinearLayout llyChart1;

  @NonNull
  public final LinearLayout llyChartDetail1;

  @NonNull
  public final LinearLayout llyTotal1Part1;

  @NonNull
  public final LinearLayout llyTotal1Part2;

  @NonNull
  public final LinearLayout llyTotal1Part3;

  @NonNull
  public final TextView tvTotal1Data1;

  @NonNull
  public final TextView tvTotal1Data2;

  @NonNull
  public final TextView tvTotal1Data3;

  private LayoutFormChart1Binding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalBarChart barHor, @NonNull LinearLayout llyChart1,
      @NonNull LinearLayout llyChartDetail1, @NonNull LinearLayout llyTotal1Part1,
      @NonNull LinearLayout llyTotal1Part2, @NonNull LinearLayout llyTotal1Part3,
      @NonNull TextView tvTotal1Data1, @NonNull TextView tvTotal1Data2,
      @NonNull TextView tvTotal1Data3) {
    this.rootView = rootView;
    this.barHor = barHor;
    this.llyChart1 = llyChart1;
    this.llyChartDetail1 = llyChartDetail1;
    this.llyTotal1Part1 = llyTotal1Part1;
    this.llyTotal1Part2 = llyTotal1Part2;
    this.llyTotal1Part3 = llyTotal1Part3;
    this.tvTotal1Data1 = tvTotal1Data1;
    this.tvTotal1Data2 = tvTotal1Data2;
    this.tvTotal1Data3 = tvTotal1Data3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormChart1Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormChart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, not by the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_form_chart1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormChart1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bar_hor is searched before the root is cast, so a missing bar chart is reported even when
      // the root is not a LinearLayout.
      id = R.id.bar_hor;
      CustomHorizontalBarChart barHor = (CustomHorizontalBarChart) rootView.findViewById(id);
      if (barHor == null) {
        break missingId;
      }

      // The root itself is llyChart1. A root that is not a LinearLayout, with bar_hor present,
      // fails here with ClassCastException.
      LinearLayout llyChart1 = (LinearLayout) rootView;

      // id tracks the latest lookup, so a break reports the first absent view in the order
      // bar_hor, lly_chart_detail1, lly_total1_part1 to part3, then tv_total1_data1 to data3.
      // Example: if lly_total1_part2 is missing, the break leaves id at that ID and the message
      // names it.
      id = R.id.lly_chart_detail1;
      LinearLayout llyChartDetail1 = (LinearLayout) rootView.findViewById(id);
      if (llyChartDetail1 == null) {
        break missingId;
      }

      id = R.id.lly_total1_part1;
      LinearLayout llyTotal1Part1 = (LinearLayout) rootView.findViewById(id);
      if (llyTotal1Part1 == null) {
        break missingId;
      }

      id = R.id.lly_total1_part2;
      LinearLayout llyTotal1Part2 = (LinearLayout) rootView.findViewById(id);
      if (llyTotal1Part2 == null) {
        break missingId;
      }

      id = R.id.lly_total1_part3;
      LinearLayout llyTotal1Part3 = (LinearLayout) rootView.findViewById(id);
      if (llyTotal1Part3 == null) {
        break missingId;
      }

      id = R.id.tv_total1_data1;
      TextView tvTotal1Data1 = (TextView) rootView.findViewById(id);
      if (tvTotal1Data1 == null) {
        break missingId;
      }

      id = R.id.tv_total1_data2;
      TextView tvTotal1Data2 = (TextView) rootView.findViewById(id);
      if (tvTotal1Data2 == null) {
        break missingId;
      }

      id = R.id.tv_total1_data3;
      TextView tvTotal1Data3 = (TextView) rootView.findViewById(id);
      if (tvTotal1Data3 == null) {
        break missingId;
      }

      return new LayoutFormChart1Binding(llyChart1, barHor, llyChart1,
          llyChartDetail1, llyTotal1Part1, llyTotal1Part2, llyTotal1Part3, tvTotal1Data1,
          tvTotal1Data2, tvTotal1Data3);
    }
    // Only a break reaches here; getResourceName turns the saved int ID into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
