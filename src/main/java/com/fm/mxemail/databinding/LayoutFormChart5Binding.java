/*
 * Holds typed references to the views of the layout_form_chart5 layout: a bar chart, two total
 * text views, a detail container, and the root, which doubles as llyChart5. inflate builds the
 * tree from the layout, optionally attaches it to a parent, and hands it to bind. bind looks up
 * the four child views in a fixed order and throws at the first missing one, so a returned binding
 * never holds a null field.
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
import com.fm.mxemail.widget.chart.CustomBarChart;

public final class LayoutFormChart5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyChart5;

  @NonNull
  public final LinearLayout llyChartDetail5;

  /**
   * This field uses the project's CustomBarChart type. The view with the single_bar ID must be
   * assignable to it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomBarChart singleBar;

  @NonNull
  public final TextView tvTotal5Data1;

  @NonNull
  public final TextView tvTotal5Data2;

  private LayoutFormChart5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyChart5,
      @NonNull LinearLayout llyChartDetail5, @NonNull CustomBarChart singleBar,
      @NonNull TextView tvTotal5Data1, @NonNull TextView tvTotal5Data2) {
    this.rootView = rootView;
    this.llyChart5 = llyChart5;
    this.llyChartDetail5 = llyChartDetail5;
    this.singleBar = singleBar;
    this.tvTotal5Data1 = tvTotal5Data1;
    this.tvTotal5Data2 = tvTotal5Data2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormChart5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormChart5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout attributes; attaching is left to the addView
    // below. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_form_chart5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the partly bound tree remains a child of parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFormChart5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast first and reused as llyChart5, so a non-LinearLayout root fails before
      // any child lookup.
      LinearLayout llyChart5 = (LinearLayout) rootView;

      id = R.id.lly_chart_detail5;
      LinearLayout llyChartDetail5 = rootView.findViewById(id);
      if (llyChartDetail5 == null) {
        break missingId;
      }

      // Lookups run in the order lly_chart_detail5, single_bar, tv_total5_data1, tv_total5_data2.
      // If several are missing, only the first in this order is reported.
      id = R.id.single_bar;
      CustomBarChart singleBar = rootView.findViewById(id);
      if (singleBar == null) {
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

      return new LayoutFormChart5Binding((LinearLayout) rootView, llyChart5, llyChartDetail5,
          singleBar, tvTotal5Data1, tvTotal5Data2);
    }
    // This line is reached only by a break. The ID left in id is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
