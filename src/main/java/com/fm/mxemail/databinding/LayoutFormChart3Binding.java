/*
 * Holds typed references to the views of the layout_form_chart3 layout, so callers can reach its
 * pie chart, legend list, text views and containers without looking them up again. Callers get an
 * instance in one of two ways: through inflate, which builds the view tree and passes it to bind,
 * or through bind directly on a tree that is already inflated. bind looks up each required view by
 * ID and throws at the first one it cannot find, so a returned binding has every field set. The
 * root view is stored twice, once as rootView for getRoot and once as llyChart3.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.chart.CustomPieChart;

/**
 * Only bind creates instances, because the constructor is private. Every field is final, so the
 * references never change after construction.
 */
public final class LayoutFormChart3Binding implements ViewBinding {
  /**
   * This is the top of the inflated tree and the value getRoot returns. It is the same object as
   * llyChart3.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClassifyDown;

  @NonNull
  public final LinearLayout llyChart3;

  @NonNull
  public final LinearLayout llyChartDetail3;

  @NonNull
  public final LinearLayout llyClassify;

  @NonNull
  public final LinearLayout llyMore;

  /**
   * findViewById assigns to this field's declared type, so the view with the pie_chart ID must be
   * a CustomPieChart or a subclass of it, or bind fails with ClassCastException.
   */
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
  public final TextView tvMore;

  @NonNull
  public final TextView tvTotal3Data1;

  @NonNull
  public final TextView tvTotal3Data2;

  /**
   * The constructor only stores the references. All null checks happen in bind before it is
   * called.
   */
  private LayoutFormChart3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClassifyDown,
      @NonNull LinearLayout llyChart3, @NonNull LinearLayout llyChartDetail3,
      @NonNull LinearLayout llyClassify, @NonNull LinearLayout llyMore,
      @NonNull CustomPieChart pieChart, @NonNull TextView rb1, @NonNull TextView rb2,
      @NonNull TextView rb3, @NonNull RecyclerView recyclePieLegend, @NonNull TextView tvMore,
      @NonNull TextView tvTotal3Data1, @NonNull TextView tvTotal3Data2) {
    this.rootView = rootView;
    this.ivClassifyDown = ivClassifyDown;
    this.llyChart3 = llyChart3;
    this.llyChartDetail3 = llyChartDetail3;
    this.llyClassify = llyClassify;
    this.llyMore = llyMore;
    this.pieChart = pieChart;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.recyclePieLegend = recyclePieLegend;
    this.tvMore = tvMore;
    this.tvTotal3Data1 = tvTotal3Data1;
    this.tvTotal3Data2 = tvTotal3Data2;
  }

  /**
   * getRoot satisfies ViewBinding. When inflate was not asked to attach the tree, callers must add
   * this view to a parent or window themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static LayoutFormChart3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormChart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes are resolved against it. attachToRoot
    // stays false, which makes the addView below the one place the view gets attached. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_form_chart3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a tree with a missing ID is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutFormChart3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first. A break leaves the block with id naming the missing
    // view, and the code after the block turns that ID into the message. For example, if
    // iv_classify_down exists but lly_chart_detail3 does not, the message names lly_chart_detail3.
    missingId: {
      id = R.id.iv_classify_down;
      ImageView ivClassifyDown = rootView.findViewById(id);
      if (ivClassifyDown == null) {
        break missingId;
      }

      // The root itself serves as llyChart3, so no lookup is made. The cast throws
      // ClassCastException if the root is not a LinearLayout, and that check is reached only after
      // iv_classify_down was found.
      LinearLayout llyChart3 = (LinearLayout) rootView;

      id = R.id.lly_chart_detail3;
      LinearLayout llyChartDetail3 = rootView.findViewById(id);
      if (llyChartDetail3 == null) {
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

      id = R.id.pie_chart;
      CustomPieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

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

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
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

      // This return is reached only when every lookup succeeded, so no constructor argument is
      // null.
      return new LayoutFormChart3Binding((LinearLayout) rootView, ivClassifyDown, llyChart3,
          llyChartDetail3, llyClassify, llyMore, pieChart, rb1, rb2, rb3, recyclePieLegend, tvMore,
          tvTotal3Data1, tvTotal3Data2);
    }
    // getResourceName returns the package:type/entry form of the ID, which lets the message name
    // the exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
