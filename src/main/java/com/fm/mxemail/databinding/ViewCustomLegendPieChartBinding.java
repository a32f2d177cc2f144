/*
 * Binds the view_custom_legend_pie_chart layout: a LinearLayout root holding a PieChart from the
 * charting library and a RecyclerView with id recycle_pie_legend. inflate builds the tree and
 * delegates to bind, which finds both children by id before constructing the binding. Callers
 * receive either both views or a NullPointerException naming the first one missing.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.github.mikephil.charting.charts.PieChart;

public final class ViewCustomLegendPieChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart pie;

  @NonNull
  public final RecyclerView recyclePieLegend;

  private ViewCustomLegendPieChartBinding(@NonNull LinearLayout rootView, @NonNull PieChart pie,
      @NonNull RecyclerView recyclePieLegend) {
    this.rootView = rootView;
    this.pie = pie;
    this.recyclePieLegend = recyclePieLegend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomLegendPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters from the root element's layout
    // attributes, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomLegendPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_legend_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomLegendPieChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pie;
      // pie is checked before recycle_pie_legend, so if both are absent the error names pie.
      PieChart pie = rootView.findViewById(id);
      if (pie == null) {
        break missingId;
      }

      id = R.id.recycle_pie_legend;
      RecyclerView recyclePieLegend = rootView.findViewById(id);
      if (recyclePieLegend == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here.
      return new ViewCustomLegendPieChartBinding((LinearLayout) rootView, pie, recyclePieLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
