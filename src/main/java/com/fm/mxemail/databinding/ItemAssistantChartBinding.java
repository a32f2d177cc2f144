/*
 * Holds typed references to the views of the item_assistant_chart layout, whose LinearLayout root
 * contains a bar chart, a line chart, a pie chart, a horizontal scroll view, four image views, two
 * further LinearLayouts, two RecyclerViews and a TextView. Both inflate overloads inflate that
 * layout and pass its root to bind. bind finds each child by ID and calls the private constructor
 * only when every lookup succeeds, so a binding cannot exist with a missing child. Callers reach
 * the root through getRoot and the children through the public final fields.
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
import com.fm.mxemail.widget.CustomHorizontalScrollView;
import com.fm.mxemail.widget.chart.CustomLegendPieChart;
import com.fm.mxemail.widget.chart.CustomMultiBarChart;
import com.fm.mxemail.widget.chart.CustomMultiLineChart;

public final class ItemAssistantChartBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. The same object is also stored in llyBody,
     * because bind uses the root itself for that field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomMultiBarChart barChart;

    @NonNull
    public final CustomHorizontalScrollView horScrollview;

    @NonNull
    public final ImageView ivBarChart;

    @NonNull
    public final ImageView ivLineChart;

    @NonNull
    public final ImageView ivPieChart;

    @NonNull
    public final ImageView ivTable;

    @NonNull
    public final CustomMultiLineChart lineChart;

    /**
     * Not looked up by ID: bind casts the root view to LinearLayout and stores it here, so this is
     * the same view that getRoot returns.
     */
    @NonNull
    public final LinearLayout llyBody;

    @NonNull
    public final LinearLayout llyChartSwitch;

    @NonNull
    public final LinearLayout llyTable;

    @NonNull
    public final CustomLegendPieChart pieChart;

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final RecyclerView rvTabRight;

    @NonNull
    public final TextView tvOpenTable;

    /**
     * Private, so bind is the only way to build an instance. It stores the views that bind has
     * already checked and does no checks of its own.
     */
    private ItemAssistantChartBinding(@NonNull LinearLayout rootView,
            @NonNull CustomMultiBarChart barChart,
            @NonNull CustomHorizontalScrollView horScrollview, @NonNull ImageView ivBarChart,
            @NonNull ImageView ivLineChart, @NonNull ImageView ivPieChart,
            @NonNull ImageView ivTable, @NonNull CustomMultiLineChart lineChart,
            @NonNull LinearLayout llyBody, @NonNull LinearLayout llyChartSwitch,
            @NonNull LinearLayout llyTable, @NonNull CustomLegendPieChart pieChart,
            @NonNull RecyclerView recyclerContent, @NonNull RecyclerView rvTabRight,
            @NonNull TextView tvOpenTable) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.horScrollview = horScrollview;
        this.ivBarChart = ivBarChart;
        this.ivLineChart = ivLineChart;
        this.ivPieChart = ivPieChart;
        this.ivTable = ivTable;
        this.lineChart = lineChart;
        this.llyBody = llyBody;
        this.llyChartSwitch = llyChartSwitch;
        this.llyTable = llyTable;
        this.pieChart = pieChart;
        this.recyclerContent = recyclerContent;
        this.rvTabRight = rvTabRight;
        this.tvOpenTable = tvOpenTable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater does not create layout params for the root from
     * its XML attributes. Use the three-argument form when the root's size must follow its
     * container.
     */
    @NonNull
    public static ItemAssistantChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater only so the root gets layout params that suit that
     * container, and always with attachToRoot false. The root is then added by hand when
     * attachToParent is true, so parent must be non-null in that case.
     */
    @NonNull
    public static ItemAssistantChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores an ID in id before calling findViewById, so a null result can break out of
     * the labelled block with id still naming the view that failed. For example, if bar_chart is
     * found but hor_scrollview is not, id holds R.id.hor_scrollview and the exception names it.
     * Only the first missing view, in this fixed order, is reported. The root must be a
     * LinearLayout, or the casts throw ClassCastException.
     */
    @NonNull
    public static ItemAssistantChartBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.bar_chart;
            CustomMultiBarChart barChart = rootView.findViewById(id);
            if (barChart == null) {
                break missingId;
            }

            id = R.id.hor_scrollview;
            CustomHorizontalScrollView horScrollview = rootView.findViewById(id);
            if (horScrollview == null) {
                break missingId;
            }

            id = R.id.iv_bar_chart;
            ImageView ivBarChart = rootView.findViewById(id);
            if (ivBarChart == null) {
                break missingId;
            }

            id = R.id.iv_line_chart;
            ImageView ivLineChart = rootView.findViewById(id);
            if (ivLineChart == null) {
                break missingId;
            }

            id = R.id.iv_pie_chart;
            ImageView ivPieChart = rootView.findViewById(id);
            if (ivPieChart == null) {
                break missingId;
            }

            id = R.id.iv_table;
            ImageView ivTable = rootView.findViewById(id);
            if (ivTable == null) {
                break missingId;
            }

            id = R.id.line_chart;
            CustomMultiLineChart lineChart = rootView.findViewById(id);
            if (lineChart == null) {
                break missingId;
            }

            // The body is the root itself rather than a child. This cast does not set id, so a
            // root of another type fails with ClassCastException, not with the missing-view
            // message.
            LinearLayout llyBody = (LinearLayout) rootView;

            id = R.id.lly_chart_switch;
            LinearLayout llyChartSwitch = rootView.findViewById(id);
            if (llyChartSwitch == null) {
                break missingId;
            }

            id = R.id.lly_table;
            LinearLayout llyTable = rootView.findViewById(id);
            if (llyTable == null) {
                break missingId;
            }

            id = R.id.pie_chart;
            CustomLegendPieChart pieChart = rootView.findViewById(id);
            if (pieChart == null) {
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

            id = R.id.tv_open_table;
            TextView tvOpenTable = rootView.findViewById(id);
            if (tvOpenTable == null) {
                break missingId;
            }

            return new ItemAssistantChartBinding((LinearLayout) rootView, barChart, horScrollview,
                    ivBarChart, ivLineChart, ivPieChart, ivTable, lineChart, llyBody,
                    llyChartSwitch, llyTable, pieChart, recyclerContent, rvTabRight, tvOpenTable);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:type/entry name, so the message identifies the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
