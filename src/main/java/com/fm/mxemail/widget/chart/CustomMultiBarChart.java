/*
 * Draws up to four bar series per item as a grouped MPAndroidChart BarChart and shows a panel with
 * the tapped item's name, count and value. initChart must run before any data arrives: it allows
 * horizontal-only zoom with a starting 2.2x X scale, styles the axes and legend, and links
 * selection to the panel. setDataToChart takes data only once and reads each item's count, value
 * and item value. It builds one data set for each name in multiNum and sizes groupSpace so that
 * each item's group spans exactly one x unit, which the label formatter and the axis range depend
 * on.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.DictItemBean;
import com.fm.mxemail.utils.StringUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多组条形图
 */
public class CustomMultiBarChart extends LinearLayout {
    private BarChart barChart;
    /**
     * Set by the first setDataToChart call, after which later calls return at once; the selection
     * listener reads from this list by index.
     */
    private List<DictItemBean> data;
    private Context mContext;
    private OnClickUpDataListener listener;
    private XAxis xAxis;
    /**
     * Panel shown while a bar is selected and hidden when the selection clears or hideChartPopup
     * is called.
     */
    private LinearLayout llySelected;
    private TextView tvName;
    /**
     * Captions for the panel's two numbers, filled with the first two names in setDataToChart.
     */
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvData1;
    private TextView tvData2;

    public CustomMultiBarChart(Context context) {
        this(context, null);
    }

    public CustomMultiBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_multi_bar_chart, this);
        barChart = (BarChart) findViewById(R.id.barchart);
        llySelected = (LinearLayout) findViewById(R.id.lly_selected);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        tvData1 = (TextView) findViewById(R.id.tv_data1);
        tvData2 = (TextView) findViewById(R.id.tv_data2);
    }

    /**
     * 初始化条形图
     */
    public void initChart() {
        barChart.setNoDataText(mContext.getString(R.string.no_data));
        barChart.getDescription().setEnabled(false);
        barChart.setExtraOffsets(0, 15, 0, 15); //整个表格边距

        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setPinchZoom(false);
        // Starts zoomed 2.2x along X, so only some groups fit on screen and the rest are reached
        // by dragging; Y scaling is off, so zoom stays horizontal.
        barChart.setScaleMinima(2.2f, 1f);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);
        setAxis();
        setLegend();

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;
                // After groupBars, each entry's x lies inside its group's one-unit span, for
                // example 3 to 4 for the fourth item, so truncating it to an int gives the item
                // index used to read data.
                BarEntry entry = (BarEntry) e;
                float value = entry.getY();
                int position = (int) entry.getX();

                // The panel shows the item's count and value whichever bar in the group was
                // tapped.
                llySelected.setVisibility(VISIBLE);
                tvName.setText(data.get(position).getItemName());
                tvData1.setText(data.get(position).getCount());
                tvData2.setText(data.get(position).getValue());
            }

            @Override
            public void onNothingSelected() {
                llySelected.setVisibility(GONE);
            }
        });
    }

    /**
     * Hides only the panel; the chart's highlight is left as it is.
     */
    public void hideChartPopup() {
        llySelected.setVisibility(GONE);
    }

    /**
     * 设置图表样式
     */
    private void setAxis() {
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#303133")); //X坐标字体颜色
        xAxis.setLabelRotationAngle(-60f); //X坐标文字旋转角度
        xAxis.setGranularity(1f);
        // Centers labels between whole x values, which after grouping is the middle of each
        // group's one-unit span.
        xAxis.setCenterAxisLabels(true);
        xAxis.setYOffset(0); //设置图表x轴文字距离x轴的值

        YAxis leftAxis = barChart.getAxisLeft(); //获得左侧侧坐标轴(Y轴)
        // Both y axes start at zero so bars rise from the baseline; the left axis draws three
        // labels.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#EAEDEF")); //Y轴网格线颜色
        leftAxis.setLabelCount(3);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.parseColor("#303133")); //Y坐标字体颜色

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
    }

    /**
     * 设置图表底部文字描述的样式
     */
    private void setLegend() {
        Legend legend = barChart.getLegend();
        legend.setFormSize(8f); //设置单个基本图例的大小
        legend.setTextSize(10f); //设置字体大小

        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.CIRCLE);

        //设置图例位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    }

    /**
     * 设置数据
     */
    public void setDataToChart(List<DictItemBean> list, ArrayList<String> multiNum) {
        if (data != null) {
            return;
        }
        this.data = list;
        if (list.size() == 0) {
            barChart.clear();
            barChart.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }

        xAxis.setLabelCount(list.size());
        // groupSpace plus the bars fills exactly one x unit: each set takes 0.2 + 0.05 = 0.25, so
        // with 2 names groupSpace is 0.5 and the group width is 2 * 0.25 + 0.5 = 1, while with 4
        // names groupSpace is 0.
        float groupSpace = (float) (1f - (multiNum.size() * 0.25));
        int itemCount = list.size();
        int dataCount = multiNum.size();
        float barWidth = 0.2f;
        float barSpace = 0.05f;
        String dataName1 = "", dataName2 = "", dataName3 = "", dataName4 = "";
        // Names past those supplied stay empty; each name becomes the legend label of its data
        // set.
        if (dataCount == 4) {
            dataName1 = multiNum.get(0);
            dataName2 = multiNum.get(1);
            dataName3 = multiNum.get(2);
            dataName4 = multiNum.get(3);
        } else if (multiNum.size() == 3) {
            dataName1 = multiNum.get(0);
            dataName2 = multiNum.get(1);
            dataName3 = multiNum.get(2);
        } else if (multiNum.size() == 2) {
            dataName1 = multiNum.get(0);
            dataName2 = multiNum.get(1);
        } else if (multiNum.size() == 1) {
            dataName1 = multiNum.get(0);
        }
        // the tapped group's panel shows its count and value under the first two sets' names
        tvTitle1.setText(dataName1);
        tvTitle2.setText(dataName2);

        ArrayList<String> xVals = new ArrayList<>(); //x轴名称
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        ArrayList<BarEntry> yVals4 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Blank strings count as 0 so parsing does not fail, but non-blank text that is not a
            // number still throws NumberFormatException.
            float val1 = Float.parseFloat(StringUtil.isBlank(list.get(i).getCount()) ?
                    "0" : list.get(i).getCount());
            float val2 = Float.parseFloat(StringUtil.isBlank(list.get(i).getValue()) ?
                    "0" : list.get(i).getValue());
            float val3 = Float.parseFloat(StringUtil.isBlank(list.get(i).getItemValue()) ?
                    "0" : list.get(i).getItemValue());
            float val4 = Float.parseFloat(StringUtil.isBlank(list.get(i).getItemValue()) ?
                    "0" : list.get(i).getItemValue());

            yVals1.add(new BarEntry(i, val1));
            yVals2.add(new BarEntry(i, val2));
            yVals3.add(new BarEntry(i, val3));
            yVals4.add(new BarEntry(i, val4));

            // Names longer than four characters are cut to three characters plus an ellipsis, so
            // "Shanghai" becomes "Sha..."; a null name throws here.
            if (list.get(i).getItemName().length() > 4) {
                xVals.add(list.get(i).getItemName().substring(0, 3) + "...");
            } else {
                xVals.add(list.get(i).getItemName());
            }
        }

        String[] dateStrbfZ = new String[xVals.size()];
        for (int i = 0; i < xVals.size(); i++) {
            dateStrbfZ[i] = xVals.get(i);
        }

        // IndexAxisValueFormatter turns an x value into the label at that index, which fits the
        // one-unit group spacing.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(dateStrbfZ));

        // If the chart already holds data, the first four existing sets receive the new values in
        // place instead of new sets being built.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet dataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet dataSet2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            BarDataSet dataSet3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            BarDataSet dataSet4 = (BarDataSet) barChart.getData().getDataSetByIndex(3);
            dataSet1.setValues(yVals1);
            dataSet2.setValues(yVals2);
            dataSet3.setValues(yVals3);
            dataSet4.setValues(yVals4);

            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, dataName1); //传入集合和名字
            set1.setColor(Color.rgb(0, 153, 255));

            BarDataSet set2 = new BarDataSet(yVals2, dataName2);
            set2.setColor(Color.rgb(255, 153, 102));

            BarDataSet set3 = new BarDataSet(yVals3, dataName3);
            set3.setColor(Color.rgb(51, 153, 153));

            BarDataSet set4 = new BarDataSet(yVals4, dataName4);
            set4.setColor(Color.rgb(255, 102, 0));

            BarData bardata = null;
            //根据组数创建数据
            if (multiNum.size() == 1) {
                bardata = new BarData(set1);
            } else if (multiNum.size() == 2) {
                bardata = new BarData(set1, set2);
            } else if (multiNum.size() == 3) {
                bardata = new BarData(set1, set2, set3);
            } else if (multiNum.size() == 4) {
                bardata = new BarData(set1, set2, set3, set4);
            }
            // LargeValueFormatter shortens large bar values with magnitude suffixes.
            bardata.setValueFormatter(new LargeValueFormatter());
            barChart.setData(bardata);
        }

        barChart.getBarData().setBarWidth(barWidth); //单个条形图宽度
        barChart.getBarData().setValueTextSize(7f);
        barChart.getXAxis().setAxisMinimum(0);
        // The group width is 1, so the x axis spans 0 to itemCount; 6 items give a range of 0 to
        // 6.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * itemCount); //横轴最大值
        // groupBars lays the groups side by side from x = 0 and moves each entry's x; grouping
        // needs at least two sets, so a single set keeps its bars at x = i.
        if (multiNum.size() > 1) {
            barChart.groupBars(0, groupSpace, barSpace);
        }  // 多组时分组显示
        barChart.invalidate();
    }

    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }

    public interface OnClickUpDataListener {
        void setUpData(int position);
    }
}
