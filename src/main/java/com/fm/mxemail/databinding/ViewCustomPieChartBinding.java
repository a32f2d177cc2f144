/*
 * Binds the view_custom_pie_chart layout: a FrameLayout root holding one PieChart from the
 * charting library. inflate creates the tree and hands it to bind, which finds the chart by id and
 * casts the root. The binding is built only when both succeed.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.github.mikephil.charting.charts.PieChart;

public final class ViewCustomPieChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PieChart pie;

  private ViewCustomPieChartBinding(@NonNull FrameLayout rootView, @NonNull PieChart pie) {
    this.rootView = rootView;
    this.pie = pie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPieChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The legend pie layout also uses the id pie, but this lookup searches only this root's
      // tree.
      id = R.id.pie;
      PieChart pie = rootView.findViewById(id);
      if (pie == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a FrameLayout.
      return new ViewCustomPieChartBinding((FrameLayout) rootView, pie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
