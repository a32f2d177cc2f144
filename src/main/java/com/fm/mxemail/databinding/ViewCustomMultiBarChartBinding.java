/*
 * Binds the view_custom_multi_bar_chart layout: a FrameLayout root containing a BarChart from the
 * charting library, two LinearLayouts and five TextViews. Both inflate overloads end in bind,
 * which checks the eight children by id in declaration order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException carrying the missing id's resource
 * name, so no caller sees a binding with null fields.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ViewCustomMultiBarChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart barchart;

  @NonNull
  public final LinearLayout llyData1;

  @NonNull
  public final LinearLayout llySelected;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvData2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ViewCustomMultiBarChartBinding(@NonNull FrameLayout rootView,
      @NonNull BarChart barchart, @NonNull LinearLayout llyData1, @NonNull LinearLayout llySelected,
      @NonNull TextView tvData1, @NonNull TextView tvData2, @NonNull TextView tvName,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.llyData1 = llyData1;
    this.llySelected = llySelected;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvName = tvName;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMultiBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMultiBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the caller choose
    // attachment while the parent still supplies layout parameters. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_custom_multi_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMultiBarChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The barchart id holds a BarChart here and a HorizontalBarChart in another layout. Each
      // lookup is limited to its own root's tree.
      id = R.id.barchart;
      BarChart barchart = rootView.findViewById(id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.lly_data1;
      LinearLayout llyData1 = rootView.findViewById(id);
      if (llyData1 == null) {
        break missingId;
      }

      id = R.id.lly_selected;
      LinearLayout llySelected = rootView.findViewById(id);
      if (llySelected == null) {
        break missingId;
      }

      // If several children are absent, only the first in this order is reported; for example,
      // tv_data1 would be named ahead of tv_name.
      id = R.id.tv_data1;
      TextView tvData1 = rootView.findViewById(id);
      if (tvData1 == null) {
        break missingId;
      }

      id = R.id.tv_data2;
      TextView tvData2 = rootView.findViewById(id);
      if (tvData2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ViewCustomMultiBarChartBinding((FrameLayout) rootView, barchart, llyData1,
          llySelected, tvData1, tvData2, tvName, tvTitle1, tvTitle2);
    }
    // id holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
