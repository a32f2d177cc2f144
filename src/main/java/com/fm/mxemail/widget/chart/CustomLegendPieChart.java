/*
 * Combines a donut PieChart with a RecyclerView legend list inside one inflated layout. initChart
 * must run first: it styles the chart, links slice taps to the center text, and creates the legend
 * adapter that setDataToChart later fills. setDataToChart accepts data only once. It can sort the
 * items by count, largest first, and fold every item after the tenth into a single "other" item.
 * It then passes that same list to the legend and turns it into pie entries labelled by item name.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.DictItemBean;
import com.fm.mxemail.views.assistant.adapter.CustomPieChartLegendAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 饼状图
 */
public class CustomLegendPieChart extends LinearLayout {
    /**
     * Holds the first list given to setDataToChart; once it is non-null, later setDataToChart
     * calls return immediately, so the chart keeps showing its first data.
     */
    private List<DictItemBean> data;
    private PieChart pieChart;
    private CustomPieChartLegendAdapter adapter;
    private RecyclerView recyclePieLegend;
    /**
     * Slice colors, applied in entry order; there are eleven, one for each of the at most eleven
     * slices (ten plus "other") that the sorted path produces.
     */
    public final int[] PIE_COLORS = {Color.rgb(87, 155, 251), Color.rgb(82, 199, 82), Color.rgb(247, 171, 94),
            Color.rgb(245, 86, 86), Color.rgb(251, 222, 78), Color.rgb(237, 88, 159), Color.rgb(67, 195, 206),
            Color.rgb(146, 114, 237), Color.rgb(255, 122, 78), Color.rgb(107, 108, 201), Color.rgb(189, 194, 201)};
    private Context mContext;
    private OnClickUpDataListener listener;
    /**
     * Entry list reused across loads: it is cleared and refilled before being wrapped in a new
     * PieDataSet.
     */
    private List<PieEntry> entries = new ArrayList<>();

    public CustomLegendPieChart(Context context) {
        this(context, null);
    }

    public CustomLegendPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_legend_pie_chart, this);
        pieChart = (PieChart) findViewById(R.id.pie);
        recyclePieLegend = (RecyclerView) findViewById(R.id.recycle_pie_legend);
    }

    /**
     * 初始化饼状图
     */
    public void initChart(String bottomTitle) {
        // Percent mode makes the library draw each slice as its share of the total;
        // PercentFormatter later formats those shares, but their text is drawn transparent.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(60f);
        pieChart.setExtraOffsets(0, 0, 0, 0);

        pieChart.setDragDecelerationFrictionCoef(0.35f);

        pieChart.setCenterText(bottomTitle);
        pieChart.setCenterTextSize(12f);
        pieChart.setCenterTextColor(Color.BLACK);

        pieChart.setRotationAngle(120f);

        pieChart.setTransparentCircleRadius(61f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.getLegend().setEnabled(false);

        // Tapping a slice replaces the center text with that slice's label; clearing the selection
        // keeps the last label instead of restoring bottomTitle.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pieEntry = (PieEntry) e;
                pieChart.setCenterText(pieEntry.getLabel());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        recyclePieLegend.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is created only here, so setDataToChart, which calls adapter.setDataNotify,
        // depends on initChart having run first.
        adapter = new CustomPieChartLegendAdapter();
        recyclePieLegend.setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    public void setDataToChart(List<DictItemBean> list, boolean isSort) {
        if (data != null) {
            return;
        }
        this.data = list;
        // An empty list is still stored in data, so the empty state is final too: the chart is
        // cleared and shows the no_data string.
        if (list.size() == 0) {
            pieChart.clear();
            pieChart.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }
        if (isSort) {
            // Sorts the caller's own list in place, largest count first; any count that does not
            // parse as a float makes Float.valueOf throw NumberFormatException.
            Collections.sort(list, new Comparator<DictItemBean>() {
                @Override
                public int compare(DictItemBean o1, DictItemBean o2) {
                    Float f1 = Float.valueOf(o1.getCount());
                    Float f2 = Float.valueOf(o2.getCount());
                    return f2.compareTo(f1);
                }
            });

            //计算从第十名开始其余的数量之和
            float otherCount = 0f;
            // With 13 items, for example, items 11 to 13 are summed into otherCount and the list
            // is rewritten in place as the first ten plus one "other" item, giving 11 slices;
            // lists of ten or fewer items are only sorted.
            if (list.size() > 10) {
                for (int i = 10; i < list.size(); i++) {
                    otherCount += Float.valueOf(list.get(i).getCount());
                }

                List<DictItemBean> top10 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    top10.add(list.get(i));
                }
                list.clear();
                list.addAll(top10);

                DictItemBean otherBean = new DictItemBean();
                // The sum is stored back as a string so it goes through the same Float.valueOf
                // parsing as every other count.
                otherBean.setCount(otherCount + "");
                otherBean.setItemName(mContext.getString(R.string.form_other));
                list.add(otherBean);
            }
        }
        // The cast requires the caller to pass an ArrayList; any other List implementation fails
        // here with ClassCastException.
        adapter.setDataNotify((ArrayList<DictItemBean>) list);
        entries.clear();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new PieEntry(
                    Float.valueOf(list.get(i).getCount()),
                    list.get(i).getItemName()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(6f);
        dataSet.setColors(PIE_COLORS);
        dataSet.setValueTextSize(5f);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.TRANSPARENT); //不显示百分比
        pieChart.setData(pieData);
        // Clears any earlier slice highlight before the new data is redrawn.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }

    public interface OnClickUpDataListener {
        void setUpData(int position);
    }
}
