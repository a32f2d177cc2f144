/*
 * Shows a donut chart of each department's share of the total amount, built from a list of
 * FormCompleteBean. The constructor only inflates the layout and finds the pie.
 * initChart(deptName) must then be called to apply styling, set the starting centre text and
 * install a tap listener that writes the tapped slice's label into the centre. setDataToChart
 * rebuilds the entries on every non-empty call.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.FormCompleteBean;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图
 */
public class CustomPieChart extends LinearLayout {
    private Context mContext;
    private PieChart pieChart;
    private OnClickUpDataListener listener;
    /**
     * Reused across loads; it is cleared at the start of each non-empty setDataToChart call.
     */
    private List<PieEntry> entries = new ArrayList<>();

    /**
     * Slices take these colours in entry order; with more than 11 slices the library cycles back
     * to the first colour.
     */
    public final int[] PIE_COLORS = new int[]{
            Color.rgb(87, 155, 251),
            Color.rgb(82, 199, 82),
            Color.rgb(247, 171, 94),
            Color.rgb(245, 86, 86),
            Color.rgb(251, 222, 78),
            Color.rgb(237, 88, 159),
            Color.rgb(67, 195, 206),
            Color.rgb(146, 114, 237),
            Color.rgb(255, 122, 78),
            Color.rgb(107, 108, 201),
            Color.rgb(189, 194, 201)
    };


    public CustomPieChart(Context context) {
        this(context, null);
    }

    /**
     * Unlike the line chart, no styling is applied here, so callers must call initChart before or
     * after loading data.
     */
    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_pie_chart, this);
        this.pieChart = findViewById(R.id.pie);
    }

    public void initChart(String deptName) {
        // Slices report their share of the total rather than raw amounts. For example, amounts 30
        // and 90 show as 25% and 75%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);
        // A hole of 60% with a 61% translucent circle leaves a thin ring just outside the hole.
        pieChart.setHoleRadius(60f);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        //字下来后回弹的速度
        pieChart.setDragDecelerationFrictionCoef(0.35f);
        //设置圆盘中间文字
        pieChart.setCenterText(deptName);
        pieChart.setCenterTextSize(12f);
        pieChart.setCenterTextColor(Color.BLACK);
        //设置绘制旋转角度
        pieChart.setRotationAngle(120);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry in this chart is a PieEntry. The centre text becomes the slice's
                // department name and stays after deselection, since onNothingSelected does
                // nothing.
                PieEntry pieEntry = (PieEntry) e;
                pieChart.setCenterText(pieEntry.getLabel());
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * Each amount must parse with Float.valueOf. On an empty list, entries keeps the previous
     * items and the chart is cleared.
     */
    public void setDataToChart(List<FormCompleteBean> completeBeans) {
        if (completeBeans.size() == 0) {
            pieChart.clear();
            pieChart.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }
        entries.clear();
        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        for (int i = 0; i < completeBeans.size(); i++) {
            entries.add(new PieEntry(Float.valueOf(completeBeans.get(i).getAmount()), completeBeans.get(i).getDeptName()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        // 饼状图相邻两块直接的大小
        dataSet.setSliceSpace(1f);
        //选中时放大尺寸
        dataSet.setSelectionShift(6f);
        // add a lot of colors
        dataSet.setColors(PIE_COLORS);
        dataSet.setValueTextSize(5f);

        PieData data = new PieData(dataSet);
        // PercentFormatter formats the percentages, but the transparent value colour hides them on
        // the slices. The size of 11 set here also applies to the data set, replacing the 5 set
        // above.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.TRANSPARENT);
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }

    public interface OnClickUpDataListener {
        void setUpData(int number);
    }
}
