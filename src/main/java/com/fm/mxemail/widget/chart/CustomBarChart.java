/*
 * Builds a compound view that inflates a layout holding a horizontal bar chart and a selection
 * panel, then shows one bar per FormCompleteBean amount. initChart must run before setDataToChart,
 * because xAxis is only assigned inside setAxis, which initChart calls. The list passed to
 * setDataToChart is kept in data and read later by the selection listener and the x-axis label
 * formatter, both of which use a bar's x value as the list index. Selecting a bar fills and shows
 * the panel; clearing the selection or calling hideChartPopup hides it again.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.FormCompleteBean;
import com.fm.mxemail.utils.StringUtil;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CustomBarChart extends LinearLayout {

    private final RectF onValueSelectedRectF = new RectF();
    private HorizontalBarChart barHor;
    private List<FormCompleteBean> data;
    private Context mContext;
    private XAxis xAxis;
    private LinearLayout llySelected;
    private TextView tvName;
    private TextView tvData2;
    private TextView tvTitle2;
    private OnClickUpDataListener listener;
    private LinearLayout llyData1;

    public CustomBarChart(Context context) {
        this(context, null);
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_horizontal_bar_chart, this);
        barHor = findViewById(R.id.barchart);
        llySelected = findViewById(R.id.lly_selected);
        tvName = findViewById(R.id.tv_name);
        tvData2 = findViewById(R.id.tv_data2);
        tvTitle2 = findViewById(R.id.tv_title2);
        llyData1 = findViewById(R.id.lly_data1);
    }

    public void initChart() {
        barHor.setNoDataText(mContext.getString(R.string.no_data));
        //不显示描述
        barHor.getDescription().setEnabled(false);
        // Extra padding in left, top, right, bottom order; the right edge gets none.
        barHor.setExtraOffsets(15f, 15f, 0f, 15f);

        // 启用触摸
        barHor.setTouchEnabled(true);
        // 可拖拽
        barHor.setDragEnabled(false);
        // 可缩放
        barHor.setScaleEnabled(false);
        //如果设置为true,捏缩放可以在x轴和y轴两个方向被执行。如果禁用,x或y轴可以被单独处理。
        barHor.setPinchZoom(false);
        setAxis();
        setLegend();
        barHor.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (null == e) {
                    return;
                }
                llySelected.setVisibility(View.VISIBLE);
                // Entry x equals the list index because setDataToChart creates entries with x = i,
                // so casting it back finds the matching bean.
                tvName.setText(data.get((int) e.getX()).getProductName());
                tvData2.setText(data.get((int) e.getX()).getAmount());
                tvTitle2.setText(mContext.getString(R.string.form_amount));
                // Only the second data row is shown in the panel, so the first row is hidden.
                llyData1.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected() {
                llySelected.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 隐藏弹框
     */
    public void hideChartPopup() {
        llySelected.setVisibility(View.GONE);
    }

    private void setAxis() {

        xAxis = barHor.getXAxis();
        // 设置x轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 是否显示图中的x轴网格横线
        xAxis.setDrawGridLines(false);
        //设置x轴坐标的数量
        xAxis.setLabelCount(10);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#303133"));
        xAxis.setYOffset(15);

        YAxis yRight = barHor.getAxisRight();
        yRight.setAxisMinimum(0f);
        yRight.setGridColor(Color.parseColor("#EAEDEF"));
        // The value axis shows just two labels, such as its minimum and maximum.
        yRight.setLabelCount(2);
        yRight.setTextSize(12f);
        yRight.setTextColor(Color.parseColor("#303133"));


        YAxis yLeft = barHor.getAxisLeft();
        yLeft.setAxisMinimum(0f);
        // The left axis is hidden but still pinned at zero, so bars grow from zero.
        yLeft.setEnabled(false);
    }

    private void setLegend() {

        // 得到这个图表的图例
        Legend l = barHor.getLegend();
        // 图例的大小
        l.setFormSize(8f);
        l.setTextSize(10f);
        // 图例绘制在图表外面
        l.setDrawInside(false);
        // 图例形状为圆形
        l.setForm(Legend.LegendForm.CIRCLE);
        // 水平或者垂直
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //设置靠左
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    }


    /**
     * 设置数据结构
     *
     * @param data
     */
    public void setDataToChart(List<FormCompleteBean> data) {
        this.data = data;
        // An empty list clears the chart and shows the no-data text, but the empty list is still
        // stored in data.
        if (data.size() == 0) {
            barHor.clear();
            barHor.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }
        List<IBarDataSet> dataSet = new ArrayList<>();
        List<BarEntry> entryList1 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Amounts arrive as strings; an amount that is not a number makes Float.valueOf throw
            // NumberFormatException.
            BarEntry barEntry = new BarEntry(i,
                    Float.valueOf(data.get(i).getAmount()));
            entryList1.add(barEntry);
        }
        BarDataSet dataSet1 = new BarDataSet(entryList1, "");
        // 是否显示每一根柱子上的的数值
        dataSet1.setDrawValues(false);
        // 设置柱子颜色
        dataSet1.setColor(Color.parseColor("#52C752"));

        // 图列的名称
        dataSet1.setLabel(mContext.getString(R.string.form_amount));
        // The alpha value is out of 255, so a selected bar gets only a faint overlay.
        dataSet1.setHighLightAlpha(10);
        dataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Yields text such as "12.0"; drawing values on bars is turned off above.
                return value + "";
            }
        });
        dataSet.add(dataSet1);
        // 添加多个表格类
        BarData mBarData = new BarData(dataSet);
        // Bar width grows with the bar count: 10 items give 0.7, 5 give 0.35, 3 give 0.21 and 12
        // give 0.84, in x units where bars sit 1 apart.
        float v = calMaxScale(data.size());
        mBarData.setBarWidth(v);
        barHor.setData(mBarData);
        //x轴坐标的当前数量
        xAxis.setLabelCount(data.size());
        //x轴标签显示产品名称
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                // Values outside the list, or blank names, get an empty label.
                if (i >= data.size() || StringUtil.isBlank(data.get(i).getProductName())) {
                    return "";
                }
                // Names longer than four characters are cut to three plus "...", so "Widgets"
                // becomes "Wid..." while a four-letter name stays whole.
                if (data.get(i).getProductName().length() > 4) {
                    return data.get(i).getProductName().substring(0, 3) + "...";
                }
                return data.get(i).getProductName();
            }
        });

        // 数值轴上能显示的最大数值
        barHor.getAxisRight().setAxisMaximum(Float.valueOf(data.get(data.size() - 1).getAmount()));
        // Autoscaling lets the chart adjust the axis range to the visible entries after the fixed
        // maximum is set.
        barHor.setAutoScaleMinMaxEnabled(true);
        // The chart must be told its data changed before invalidate, so it recomputes axes and
        // then redraws.
        barHor.notifyDataSetChanged();
        barHor.invalidate();
    }

    /**
     * This overload takes OnClickUpDataListener rather than View.OnClickListener and only stores
     * the callback.
     */
    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0.7 minus 0.07 for each item below ten, and adds 0.07 for each item above ten.
     */
    private float calMaxScale(int size) {
        double random = 0.7;
        int i = 10;
        return (float) (random - (i - size) * 0.07);
    }

    public interface OnClickUpDataListener {
        void setUpData(int position);
    }
}
