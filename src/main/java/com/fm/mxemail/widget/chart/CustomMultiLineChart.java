/*
 * Draws up to four smoothed lines on an MPAndroidChart LineChart, one per numeric field of each
 * DictItemBean, with each item's list index as its x position. The constructor inflates the
 * layout, finds the chart and styles it through initChart, setAxis and setLegend. setDataToChart
 * then builds the data sets; the size of multiNum decides how many lines are drawn and supplies
 * their legend labels. It also installs an x-axis formatter and a ChartMarkView, both of which
 * read the stored data list. Only the first setDataToChart call takes effect, because the stored
 * list makes later calls return at once.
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线图，适用于多条曲线
 */
public class CustomMultiLineChart extends LinearLayout {
    private LineChart chart;
    /**
     * Set by the first setDataToChart call and never reset, so it stays non-null afterwards; the
     * x-axis formatter and the marker read items from it by index.
     */
    private List<DictItemBean> data;
    /**
     * Cached by setAxis so that setDataToChart can later set the label count and the formatter on
     * the same axis.
     */
    private XAxis xAxis;
    private Context mContext;
    private final RectF onValueSelectedRectF = new RectF();
    private OnClickUpDataListener listener;

    public CustomMultiLineChart(Context context) {
        this(context, null);
    }

    /**
     * The inflated layout must contain a view with id chart, and initChart must run after it is
     * found because it dereferences that view.
     */
    public CustomMultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_line_chart, this);
        this.chart = findViewById(R.id.chart);
        initChart();
    }

    /**
     * Called from the constructor. Both selection callbacks are empty, so tapping a value only
     * triggers the library's own highlight handling.
     */
    public void initChart() {
        chart.setNoDataText(mContext.getString(R.string.no_data));
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(15, 15, 15, 15);
        //可以触摸
        chart.setTouchEnabled(true);
        //禁止拖拽
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        //如果为false，X轴Y轴可以独立缩放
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

    private void setAxis() {
        xAxis = chart.getXAxis();
        //起始位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setGridColor(Color.parseColor("#EAEDEF"));
        // A granularity of 1 keeps x labels on whole steps, which matches the integer indices used
        // as x values, so each label maps to one item.
        xAxis.setGranularity(1f);
        xAxis.setLabelRotationAngle(-60f);
        YAxis leftAxis = chart.getAxisLeft();
        //网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.setEnabled(true);
        leftAxis.setGridColor(Color.parseColor("#EAEDEF"));
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.parseColor("#666666"));
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis shows values.
        rightAxis.setEnabled(false);
    }

    private void setLegend() {
        Legend l = chart.getLegend();
        l.setFormSize(8f);
        l.setTextSize(10f);
        l.setDrawInside(false);
        // The legend sits below the plot, aligned left, with one entry per added data set,
        // labelled from multiNum.
        l.setForm(Legend.LegendForm.DEFAULT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    }

    /**
     * tempData and multiNum must not be null. Each count, value and itemValue must be blank or
     * parse as a float, or Float.parseFloat throws NumberFormatException.
     */
    public void setDataToChart(List<DictItemBean> tempData, String label, ArrayList<String> multiNum) {
        if (this.data != null) {
            return;
        }
        this.data = tempData;
        // With an empty list, data stays set to that empty list, so later calls also stop at the
        // guard above.
        if (data.size() == 0) {
            chart.clear();
            chart.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }
        String count = "";
        String value = "";
        String itemValueOnly = "";
        String itemValueOrZero = "";
        // Labels are taken by position: element 0 names the count line, 1 the value line, 2 and 3
        // the two itemValue lines. Sizes outside 1 to 4 leave every label empty.
        if (multiNum.size() == 4) {
            count = multiNum.get(0);
            value = multiNum.get(1);
            itemValueOnly = multiNum.get(2);
            itemValueOrZero = multiNum.get(3);
        } else if (multiNum.size() == 3) {
            count = multiNum.get(0);
            value = multiNum.get(1);
            itemValueOnly = multiNum.get(2);
        } else if (multiNum.size() == 2) {
            count = multiNum.get(0);
            value = multiNum.get(1);
        } else if (multiNum.size() == 1) {
            count = multiNum.get(0);
        }
        List<Entry> yValues1 = new ArrayList<>();
        List<Entry> yValues2 = new ArrayList<>();
        List<Entry> yValues3 = new ArrayList<>();
        List<Entry> yValues4 = new ArrayList<>();
        //数据源填充
        for (int i = 0; i < tempData.size(); i++) {
            // A blank field counts as 0. For example, count "" gives 0f and count "12.5" gives
            // 12.5f.
            float y1 = Float.parseFloat(StringUtil.isBlank(tempData.get(i).getCount()) ? "0" : tempData.get(i).getCount());
            float y2 = Float.parseFloat(StringUtil.isBlank(tempData.get(i).getValue()) ? "0" : tempData.get(i).getValue());
            float y3 = Float.parseFloat(StringUtil.isBlank(tempData.get(i).getItemValue()) ? "0" : tempData.get(i).getItemValue());
            // The fourth series reads getItemValue, as the third does, so both lines get the same
            // points.
            float y4 = Float.parseFloat(StringUtil.isBlank(tempData.get(i).getItemValue()) ? "0" : tempData.get(i).getItemValue());
            // x is the list index i, which the axis formatter maps back to the item's name.
            yValues1.add(new Entry(i, y1));
            yValues2.add(new Entry(i, y2));
            yValues3.add(new Entry(i, y3));
            yValues4.add(new Entry(i, y4));
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        // 创建一个数据集,并给它一个类型
        LineDataSet set1 = new LineDataSet(yValues1, count);
        //曲线的颜色
        set1.setColor(Color.rgb(0, 153, 255));
        //线的宽度
        set1.setLineWidth(1.5f);
        // Cubic Bézier mode with intensity 0.1 gives slight smoothing, and disabling circles draws
        // only the curve. Each set repeats this styling with its own colour.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.1f);
        set1.setDrawCircles(false);

        // 创建一个数据集,并给它一个类型
        LineDataSet set2 = new LineDataSet(yValues2, value);
        //曲线的颜色
        set2.setColor(Color.rgb(255, 153, 102));
        //线的宽度
        set2.setLineWidth(1.5f);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setCubicIntensity(0.1f);
        set2.setDrawCircles(false);
        // 创建一个数据集,并给它一个类型
        LineDataSet set3 = new LineDataSet(yValues3, itemValueOnly);
        //曲线的颜色
        set3.setColor(Color.rgb(51, 153, 153));
        //线的宽度
        set3.setLineWidth(1.5f);
        set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set3.setCubicIntensity(0.1f);
        set3.setDrawCircles(false);
        // 创建一个数据集,并给它一个类型
        LineDataSet set4 = new LineDataSet(yValues4, itemValueOrZero);
        //曲线的颜色
        set4.setColor(Color.rgb(255, 102, 0));
        //线的宽度
        set4.setLineWidth(1.5f);
        set4.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set4.setCubicIntensity(0.1f);
        set4.setDrawCircles(false);
        // Only the first multiNum.size() sets are added. For a size of 0 or more than 4, dataSets
        // stays empty and the chart receives LineData with no lines.
        if (multiNum.size() == 1) {
            dataSets.add(set1);
        } else if (multiNum.size() == 2) {
            dataSets.add(set1);
            dataSets.add(set2);
        } else if (multiNum.size() == 3) {
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
        } else if (multiNum.size() == 4) {
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            dataSets.add(set4);
        }
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        // Requests one label per item index.
        xAxis.setLabelCount(tempData.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float position is truncated to an item index, so 2.0 shows item 2's name. A
                // name longer than 4 characters becomes its first 3 plus "...", so "Shanghai"
                // becomes "Sha..."; a 4-character name is shown whole. Negative, out-of-range or
                // blank-named positions give "".
                int intValue = (int) value;
                if (intValue < data.size() && value >= 0 && !StringUtil.isBlank(data.get(intValue).getItemName())) {
                    if (data.get(intValue).getItemName().length() > 4) {
                        return data.get(intValue).getItemName().substring(0, 3) + "...";
                    } else {
                        return data.get(intValue).getItemName();
                    }
                } else {
                    return "";
                }
            }
        });
        // The marker gets the same data list and label as the axis, so it describes the item under
        // the tapped index.
        ChartMarkView mv = new ChartMarkView(mContext, data, label);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        // The y range is recomputed from the values currently in view rather than fixed.
        chart.setAutoScaleMinMaxEnabled(true);
        // notifyDataSetChanged makes the chart recompute its bounds from the new LineData before
        // invalidate redraws it.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Its parameter is an OnClickUpDataListener, so this overloads View.setOnClickListener rather
     * than replacing it; it only stores the callback.
     */
    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }

    public interface OnClickUpDataListener {
        void setUpData(int number);
    }
}
