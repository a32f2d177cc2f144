/*
 * Wraps an MPAndroidChart LineChart in an inflated layout and draws one smoothed line from a list
 * of items. The constructor calls initChart, which turns off drag and zoom and styles the axes and
 * legend, so setDataToChart can be called right away. setDataToChart plots each item's count at an
 * x equal to its list index. It then maps those x positions back to item names for the axis labels
 * and gives the same list to a marker view.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.DictItemBean;
import com.fm.mxemail.utils.StringUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
public class CustomLineChart extends LinearLayout {
    private LineChart chart;
    /**
     * Holds the list from the latest setDataToChart call; each call replaces it, and the axis
     * formatter and marker use the list captured at that call.
     */
    private List<DictItemBean> data;
    private Context mContext;
    private OnClickUpDataListener listener;
    /**
     * Kept from setAxis so setDataToChart can reset the label count and formatter for every new
     * data set.
     */
    private XAxis xAxis;
    private final RectF onValueSelectedRectF = new RectF();

    public CustomLineChart(Context context) {
        this(context, null);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_line_chart, this);
        chart = (LineChart) findViewById(R.id.chart);
        initChart();
    }

    /**
     * 初始化折线图
     */
    public void initChart() {
        chart.setNoDataText(mContext.getString(R.string.no_data));
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(15, 15, 15, 15); //整个表格边距

        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        setAxis();
        setLegend();

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 设置图表样式
     */
    private void setAxis() {
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#666666")); //X坐标字体颜色 灰色
        xAxis.setGridColor(Color.parseColor("#EAEDEF")); //X轴网格线颜色
        // Granularity 1 keeps labels on whole x values, which are the item indexes the formatter
        // can resolve.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-50f);

        YAxis leftAxis = chart.getAxisLeft(); //获得左侧侧坐标轴(Y轴)
        leftAxis.setDrawGridLines(true); //绘制Y坐标值 横向辅助线
        leftAxis.setEnabled(true);
        leftAxis.setGridColor(Color.parseColor("#EAEDEF")); //Y轴网格线颜色
        leftAxis.setTextSize(10f); //Y坐标字体大小
        leftAxis.setTextColor(Color.parseColor("#666666")); //Y坐标字体颜色 灰色

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false); //是否加载右坐标
    }

    /**
     * 设置图表底部文字描述的样式
     */
    private void setLegend() {
        Legend legend = chart.getLegend();
        legend.setFormSize(8f); //设置单个基本图例的大小
        legend.setTextSize(10f); //设置字体大小

        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.DEFAULT);

        //设置图例位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    }

    /**
     * 设置数据
     */
    public void setDataToChart(List<DictItemBean> data, String label) {
        this.data = data;
        // An empty list clears the plotted data and falls back to the no_data text.
        if (data.size() == 0) {
            chart.clear();
            chart.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }

        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Item i is plotted at x = i; any count that does not parse as a float makes
            // Float.valueOf throw.
            values.add(new Entry(i, Float.valueOf(data.get(i).getCount())));
        }

        LineDataSet set = new LineDataSet(values, label);
        set.setColor(Color.parseColor("#6799F4")); //线的颜色
        set.setLineWidth(1.5f); //线的宽度
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER); //模式为弧形，立体的
        set.setCubicIntensity(0.1f); //立体效果比例大小
        set.setDrawCircles(true);

        LineData lineData = new LineData(set);
        chart.setData(lineData);

        // Requests one label per item, so 5 items get labels at 5 positions.
        xAxis.setLabelCount(data.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                // Returns an empty label for a position outside 0..size-1 or for a blank name.
                // Value is tested as well as index because the int cast truncates toward zero:
                // -0.5 becomes index 0, and only value < 0 rejects it before data.get runs.
                if (index >= data.size() || value < 0 || StringUtil.isBlank(data.get(index).getItemName())) {
                    return "";
                }
                return data.get(index).getItemName();
            }
        });

        // A new marker view, built from the same list and the set's label, is attached to this
        // chart on every data load.
        ChartMarkView couponMarkView = new ChartMarkView(mContext, data, label);
        couponMarkView.setChartView(chart);
        chart.setMarker(couponMarkView);
        // Lets the y range follow the data; notifyDataSetChanged then recomputes the ranges for
        // the new data before invalidate redraws.
        chart.setAutoScaleMinMaxEnabled(true);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }

    public interface OnClickUpDataListener {
        void setUpData(int position);
    }

    private float calMaxScale(int count) {
        float scale = (float) (0.7 - ((10 - count) * 0.07));
        return scale;
    }
}
