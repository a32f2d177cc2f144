/*
 * Binds the view_custom_combined_chart layout: a FrameLayout root holding a CombinedChart from the
 * charting library, a LinearLayout with id lly_selected, and five TextViews. inflate creates the
 * view and calls bind, which looks up all seven children by id in a fixed order before
 * constructing the binding. Construction happens only after every lookup succeeds, so all public
 * fields are non-null in any binding returned. Otherwise a NullPointerException names the first
 * absent id.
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
import com.github.mikephil.charting.charts.CombinedChart;

public final class ViewCustomCombinedChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final LinearLayout llySelected;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvData2;

  @NonNull
  public final TextView tvData3;

  @NonNull
  public final TextView tvData4;

  @NonNull
  public final TextView tvName;

  private ViewCustomCombinedChartBinding(@NonNull FrameLayout rootView,
      @NonNull CombinedChart chart, @NonNull LinearLayout llySelected, @NonNull TextView tvData1,
      @NonNull TextView tvData2, @NonNull TextView tvData3, @NonNull TextView tvData4,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chart = chart;
    this.llySelected = llySelected;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvData3 = tvData3;
    this.tvData4 = tvData4;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomCombinedChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, leaving the caller to attach the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomCombinedChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_combined_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomCombinedChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches only the root and its descendants. Ids such as chart and
      // lly_selected, which other layouts also use, are therefore resolved within this tree alone.
      id = R.id.chart;
      CombinedChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.lly_selected;
      LinearLayout llySelected = rootView.findViewById(id);
      if (llySelected == null) {
        break missingId;
      }

      // The four data TextViews are checked from tv_data1 through tv_data4. If tv_data2 and
      // tv_data4 were both absent, the exception would name tv_data2.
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

      id = R.id.tv_data3;
      TextView tvData3 = rootView.findViewById(id);
      if (tvData3 == null) {
        break missingId;
      }

      id = R.id.tv_data4;
      TextView tvData4 = rootView.findViewById(id);
      if (tvData4 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root element; a different root type throws
      // ClassCastException.
      return new ViewCustomCombinedChartBinding((FrameLayout) rootView, chart, llySelected, tvData1,
          tvData2, tvData3, tvData4, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
