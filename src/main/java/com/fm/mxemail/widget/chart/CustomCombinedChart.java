/*
 * Wraps a CombinedChart and a detail panel of text views in one layout, drawing each
 * FormCompleteBean row as a pair of amount bars on the left axis and two percentage lines on the
 * right axis. initChart must run first, since it configures the legend, the axes and the selection
 * listener, and it caches the axis objects that setDataToChart later uses. setDataToChart stores
 * the rows in data, which the line builder, the bar builder and the selection listener all index
 * by entry x. Axis labels pass through formatBigNum, keepPrecision and subZeroAndDot to shorten
 * large numbers.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.FormCompleteBean;
import com.fm.mxemail.utils.StringUtil;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图表
 */
public class CustomCombinedChart extends LinearLayout {

    private Context mContext;

    private CombinedChart dataChart;
    /**
     * Rows last passed to setDataToChart; getLineData, getBarData and the selection listener read
     * them, so this is null until that call.
     */
    private List<FormCompleteBean> data;
    private NumberFormat nf;
    private CombinedData dataSet;
    /**
     * Axis objects cached by the initChart helpers and reused by setDataToChart to set ranges and
     * formatters.
     */
    private XAxis bottomAxis;
    private YAxis right;
    private YAxis left;
    private LinearLayout llySelected;
    private TextView tvName;
    private TextView tvData1;
    private TextView tvData2;
    private TextView tvData3;
    private TextView tvData4;
    private OnClickUpDataListener listener;

    public CustomCombinedChart(Context context) {
        this(context, null);
    }

    public CustomCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_combined_chart, this);
        dataChart = findViewById(R.id.chart);
        llySelected = findViewById(R.id.lly_selected);
        tvName  = findViewById(R.id.tv_name);
        tvData1  = findViewById(R.id.tv_data1);
        tvData2  = findViewById(R.id.tv_data2);
        tvData3  = findViewById(R.id.tv_data3);
        tvData4  = findViewById(R.id.tv_data4);
    }

    /**
     * Applies the chart's fixed look and input rules and should be called once before
     * setDataToChart; axis scaling is off, while touch stays on so values can be selected.
     */
    public void initChart() {
        dataChart.setExtraOffsets(10f, 15f, 10f, 15f);
        setLegend();
        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        dataChart.getDescription().setEnabled(false);
        dataChart.setDrawGridBackground(false);
        dataChart.setDrawBarShadow(false);
        dataChart.setHighlightFullBarEnabled(false);
        dataChart.setTouchEnabled(true);
        dataChart.setScaleXEnabled(false);
        dataChart.setScaleYEnabled(false);

        dataChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry's x truncates to its row: line points sit at index + 0.5 and grouped
                // bars at index + 0.265 and index + 0.735, so (int) e.getX() gives the row index.
                // A row with a blank time hides the panel instead of filling it.
                if (!StringUtil.isBlank(data.get((int)e.getX()).getTime())) {
                    llySelected.setVisibility(VISIBLE);
                    tvName.setText(data.get((int)e.getX()).getTime());
                    tvData1.setText(data.get((int)e.getX()).getOrderAmount()+"");
                    tvData2.setText(data.get((int)e.getX()).getLastAmount()+"");
                    tvData3.setText(data.get((int)e.getX()).getYoy() + "%");
                    tvData4.setText(data.get((int)e.getX()).getMom() + "%");
                } else {
                    llySelected.setVisibility(GONE);
                }
            }

            @Override
            public void onNothingSelected() {
                llySelected.setVisibility(GONE);
            }
        });
    }

    /**
     * Replaces the generated legend with four fixed entries: circles for the two bar sets and
     * short line forms for the two percentage lines. The colors repeat the ones set in getBarData
     * and getLineData, so a color change must be made in both places.
     */
    private void setLegend() {
        Legend legend = dataChart.getLegend();
        legend.setEnabled(true);
        legend.setFormSize(8f);
        legend.setTextSize(10f);
        legend.setDrawInside(false);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        List<LegendEntry> list = new ArrayList<>();
        LegendEntry entry = new LegendEntry(mContext.getString(R.string.form_completed_amount),Legend.LegendForm.CIRCLE,8f,0f,null, Color.parseColor("#1A77FA"));
        list.add(entry);
        LegendEntry entry1 = new LegendEntry(mContext.getString(R.string.form_amount_same_period),Legend.LegendForm.CIRCLE,8f,0f,null, Color.parseColor("#10B310"));
        list.add(entry1);
        LegendEntry entry2 = new LegendEntry(mContext.getString(R.string.form_year_on_year),Legend.LegendForm.LINE,12f,2f,null, Color.parseColor("#F27900"));
        list.add(entry2);
        LegendEntry entry3 = new LegendEntry(mContext.getString(R.string.form_ring_ratio),Legend.LegendForm.LINE,12f,2f,null, Color.parseColor("#8A3FD4"));
        list.add(entry3);
        legend.setCustom(list);
    }

    public void hideChartPopup() {
        llySelected.setVisibility(GONE);
    }

    private void setAxisXBottom() {
        bottomAxis = dataChart.getXAxis();
        bottomAxis.setDrawGridLines(true);
        bottomAxis.setTextSize(12);
        bottomAxis.setTextColor(Color.parseColor("#303133"));
        bottomAxis.setGridColor(Color.parseColor("#EAEDEF"));
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Centered labels place each time string between two grid lines, which fall on the integer
        // group boundaries that groupBars sets up in getBarData.
        bottomAxis.setCenterAxisLabels(true);
        bottomAxis.setLabelRotationAngle(-60f);
        bottomAxis.setAvoidFirstLastClipping(true);
    }

    /**
     * The right axis serves the percentage lines; its top and its % formatter are set on each data
     * load in setDataToChart.
     */
    private void setAxisYRight() {
        right = dataChart.getAxisRight();
        right.setTextSize(12);
        right.setTextColor(Color.parseColor("#303133"));
        right.setDrawGridLines(false);
        right.setGridColor(Color.parseColor("#EAEDEF"));
    }

    /**
     * The left axis serves the amount bars and starts at zero; its top is set in setDataToChart.
     */
    private void setAxisYLeft() {
        left = dataChart.getAxisLeft();
        left.setAxisMinimum(0f);
        left.setTextSize(12);
        left.setTextColor(Color.parseColor("#303133"));
        left.setDrawGridLines(true);
        left.setGridColor(Color.parseColor("#EAEDEF"));
    }

    /**
     * Builds two lines from getYoy and getMom of each row, both bound to the right axis, with
     * circles and values hidden.
     */
    public LineData getLineData() {
        LineData d = new LineData();

        List<Entry> entries = new ArrayList<>();
        List<Entry> entries2 = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            // x = index + 0.5 puts each point at the center of that row's bar group, which spans
            // index to index + 1 after groupBars.
            float x = index + 0.5f;
            // Each getYoy and getMom string must parse as a float, otherwise Float.valueOf throws
            // NumberFormatException and the whole load fails.
            entries.add(new Entry(x,Float.valueOf(data.get(index).getYoy())));
            entries2.add(new Entry(x,Float.valueOf(data.get(index).getMom())));
        }

        LineDataSet set = new LineDataSet(entries, mContext.getString(R.string.form_year_on_year));
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setColor(Color.parseColor("#F27900"));
        set.setCircleColor(Color.parseColor("#F27900"));
        set.setCircleRadius(5f);
        set.setLineWidth(1f);
        set.setValueTextSize(12f);
        set.setValueTextColor(Color.parseColor("#66A3AB"));
        d.addDataSet(set);

        LineDataSet set2 = new LineDataSet(entries2, mContext.getString(R.string.form_ring_ratio));
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(Color.parseColor("#8A3FD4"));
        set2.setCircleColor(Color.parseColor("#8A3FD4"));
        set2.setCircleRadius(5f);
        set2.setLineWidth(1f);
        set2.setValueTextSize(12f);
        set2.setValueTextColor(Color.parseColor("#66A3AB"));
        d.addDataSet(set2);

        return d;
    }

    /**
     * Builds two bar sets from getOrderAmount and getLastAmount of each row, both on the left
     * axis, then places them side by side with groupBars.
     */
    public BarData getBarData() {
        BarData d = new BarData();

        List<BarEntry> entries = new ArrayList<>();
        List<BarEntry> entrieslast = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            // These are only pre-group positions; groupBars below moves every bar.
            float x = index;
            entries.add(new BarEntry(x, Float.parseFloat(data.get(index).getOrderAmount())));
            entrieslast.add(new BarEntry(x, Float.parseFloat(data.get(index).getLastAmount())));
        }

        BarDataSet blueSet = new BarDataSet(entries, mContext.getString(R.string.form_completed_amount));
        blueSet.setDrawValues(false);
        blueSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        blueSet.setColor(Color.parseColor("#1A77FA"));
        blueSet.setHighLightAlpha(10);

        BarDataSet greenSet = new BarDataSet(entrieslast, mContext.getString(R.string.form_amount_same_period));
        greenSet.setDrawValues(false);
        greenSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        greenSet.setColor(Color.parseColor("#10B310"));
        greenSet.setHighLightAlpha(10);

        blueSet.setValueTextSize(10f);
        greenSet.setValueTextSize(10f);

        d.addDataSet(blueSet);
        d.addDataSet(greenSet);

        // The group width is (0.45 + 0.02) × 2 + 0.06 = 1.0, so groupBars from 0 fills exactly one
        // x unit per row. The blue bar lands at index + 0.265 and the green one at index + 0.735,
        // which lines up with the line points at index + 0.5 and the integer grid lines.
        d.setBarWidth(0.45f);
        d.groupBars(0f,0.06f, 0.02f);

        return d;
    }

    private float calMaxScale(int rows) {
        return rows > 6 ? 0.48f : rows * 0.08f;
    }

    public void setDataToChart(List<FormCompleteBean> datas) {
        this.data = datas;
        // Empty input clears the chart and returns before any row is read, because the max scans
        // below start from row 0.
        if (datas.size() == 0) {
            dataChart.clear();
            dataChart.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }
        dataSet = new CombinedData();
        dataSet.setData(getLineData());
        dataSet.setData(getBarData());

        dataChart.setData(dataSet);

        List<String> xValList = new ArrayList<>();
        // The scan starts from row 0. It keeps the largest order or last amount of any row for the
        // left axis, and the largest mom or yoy of any row for the right axis.
        float maxAmount = Float.parseFloat(datas.get(0).getOrderAmount());
        float maxPercent = Float.parseFloat(datas.get(0).getMom());
        for (int i=0; i < datas.size(); i++) {
            xValList.add(datas.get(i).getTime());

            if (maxAmount < Float.parseFloat(datas.get(i).getOrderAmount())) {
                maxAmount = Float.parseFloat(datas.get(i).getOrderAmount());
            }
            if (maxAmount < Float.parseFloat(datas.get(i).getLastAmount())) {
                maxAmount = Float.parseFloat(datas.get(i).getLastAmount());
            }
            if (maxPercent < Float.parseFloat(datas.get(i).getMom())) {
                maxPercent = Float.parseFloat(datas.get(i).getMom());
            }
            if (maxPercent < Float.parseFloat(datas.get(i).getYoy())) {
                maxPercent = Float.parseFloat(datas.get(i).getYoy());
            }
        }
        bottomAxis.setValueFormatter(new IndexAxisValueFormatter(xValList));
        bottomAxis.setAxisMinimum(0f);
        // The x range runs from 0 to half a unit past the largest entry x. With 3 rows the last
        // right bar sits at 2.735, so the axis ends at 3.235 and the last group is not cut at the
        // edge.
        bottomAxis.setAxisMaximum(dataSet.getXMax() + 0.5f);
        // The left top equals the largest amount, so the highest bar reaches the top edge.
        left.setAxisMaximum(maxAmount);
        // Headroom is 10% of the magnitude: a top percent of 50 gives 55 and one of -20 gives -18,
        // so the top stays above the highest point even when every percent is negative.
        right.setAxisMaximum(maxPercent + Math.abs(maxPercent) * 0.1f);

        right.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return formatBigNum(value) + "%";
            }
        });
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return formatBigNum(value);
            }
        });

        // At most six groups are visible at once; scaling is off, so further groups are reached by
        // dragging.
        dataChart.setVisibleXRangeMaximum(6);
        dataChart.setAutoScaleMinMaxEnabled(true);

        dataChart.notifyDataSetChanged();
        dataChart.invalidate();
    }

    /**
     * 金额取万 千以上
     * @param num
     */
    private String formatBigNum(float num) {
        // Thresholds are checked from the largest down. 123456 becomes 12.3456, giving "12.35万";
        // 1500 becomes 1.50, giving "1.5千"; anything under 1000, negatives included, is printed as
        // the raw float, such as "500.0".
        if (num >= 100000000) {
            return keepPrecision(num/100000000,2) + "亿";
        } else if (num >= 10000) {
            return keepPrecision(num/10000,2) + "万";
        } else if (num >= 1000) {
            return keepPrecision(num/1000,2)  + "千";
        } else {
            return num + "";
        }
    }

    /**
     * 按指定精度保留小数
     */
    private String keepPrecision(float f, int precision) {
        // new BigDecimal(f) takes the float's exact binary value and then rounds half up to the
        // given number of decimals; 1.5 at precision 2 gives "1.50" before trimming.
        BigDecimal bigDecimal = new BigDecimal(f)
                .setScale(precision, BigDecimal.ROUND_HALF_UP);
        return subZeroAndDot(bigDecimal.toPlainString());
    }

    /**
     * s字符串去零
     */
    private String subZeroAndDot(String s){
        // Trimming runs only when a dot follows at least one character, so integers such as "100"
        // keep their zeros, while "2.00" becomes "2." and then "2".
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public interface OnClickUpDataListener {
        void setUpData(String startDate,String endDate);
    }

    public void setOnLongClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }
}
