/*
 * Binds layout_form_chart2 to typed fields: a CustomCombinedChart, a detail LinearLayout, three
 * part LinearLayouts and three TextViews under a LinearLayout root. Both inflate overloads feed
 * the tree to bind, which resolves the eight children in a fixed order and builds the instance
 * only when none is missing. The root appears as both getRoot and llyChart2.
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
import com.fm.mxemail.widget.chart.CustomCombinedChart;

public final class LayoutFormChart2Binding implements ViewBinding {
  /**
   * Always the same view as llyChart2, since bind supplies the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCombinedChart combinedChart;

  @NonNull
  public final LinearLayout llyChart2;

  @NonNull
  public final LinearLayout llyChartDetail2;

  @NonNull
  public final LinearLayout llyTotal2Part1;

  @NonNull
  public final LinearLayout llyTotal2Part2;

  @NonNull
  public final LinearLayout llyTotal2Part3;

  @NonNull
  public final TextView tvTotal2Data1;

  @NonNull
  public final TextView tvTotal2Data2;

  @NonNull
  public final TextView tvTotal2Data3;

  private LayoutFormChart2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomCombinedChart combinedChart, @NonNull LinearLayout llyChart2,
      @NonNull LinearLayout llyChartDetail2, @NonNull LinearLayout llyTotal2Part1,
      @NonNull LinearLayout llyTotal2Part2, @NonNull LinearLayout llyTotal2Part3,
      @NonNull TextView tvTotal2Data1, @NonNull TextView tvTotal2Data2,
      @NonNull TextView tvTotal2Data3) {
    this.rootView = rootView;
    this.combinedChart = combinedChart;
    this.llyChart2 = llyChart2;
    this.llyChartDetail2 = llyChartDetail2;
    this.llyTotal2Part1 = llyTotal2Part1;
    this.llyTotal2Part2 = llyTotal2Part2;
    this.llyTotal2Part3 = llyTotal2Part3;
    this.tvTotal2Data1 = tvTotal2Data1;
    this.tvTotal2Data2 = tvTotal2Data2;
    this.tvTotal2Data3 = tvTotal2Data3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormChart2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is unattached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormChart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent requires a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.layout_form_chart2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormChart2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // combined_chart is checked before the root cast, so its absence is reported even for a root
      // of another type.
      id = R.id.combined_chart;
      CustomCombinedChart combinedChart = (CustomCombinedChart) rootView.findViewById(id);
      if (combinedChart == null) {
        break missingId;
      }

      // A root that is not a LinearLayout, with combined_chart present, throws ClassCastException
      // here.
      LinearLayout llyChart2 = (LinearLayout) rootView;

      // Each lookup sets id first, so a break names the first missing view in the order
      // combined_chart, lly_chart_detail2, lly_total2_part1 to part3, then tv_total2_data1 to
      // data3. Example: if only tv_total2_data3 is absent, seven lookups succeed, id ends at
      // tv_total2_data3, and the exception names it.
      id = R.id.lly_chart_detail2;
      LinearLayout llyChartDetail2 = (LinearLayout) rootView.findViewById(id);
      if (llyChartDetail2 == null) {
        break missingId;
      }

      id = R.id.lly_total2_part1;
      LinearLayout llyTotal2Part1 = (LinearLayout) rootView.findViewById(id);
      if (llyTotal2Part1 == null) {
        break missingId;
      }

      id = R.id.lly_total2_part2;
      LinearLayout llyTotal2Part2 = (LinearLayout) rootView.findViewById(id);
      if (llyTotal2Part2 == null) {
        break missingId;
      }

      id = R.id.lly_total2_part3;
      LinearLayout llyTotal2Part3 = (LinearLayout) rootView.findViewById(id);
      if (llyTotal2Part3 == null) {
        break missingId;
      }

      id = R.id.tv_total2_data1;
      TextView tvTotal2Data1 = (TextView) rootView.findViewById(id);
      if (tvTotal2Data1 == null) {
        break missingId;
      }

      id = R.id.tv_total2_data2;
      TextView tvTotal2Data2 = (TextView) rootView.findViewById(id);
      if (tvTotal2Data2 == null) {
        break missingId;
      }

      id = R.id.tv_total2_data3;
      TextView tvTotal2Data3 = (TextView) rootView.findViewById(id);
      if (tvTotal2Data3 == null) {
        break missingId;
      }

      return new LayoutFormChart2Binding(llyChart2, combinedChart, llyChart2,
          llyChartDetail2, llyTotal2Part1, llyTotal2Part2, llyTotal2Part3, tvTotal2Data1,
          tvTotal2Data2, tvTotal2Data3);
    }
    // Only a break reaches here; the int ID is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
