/*
 * Wraps a HorizontalBarChart and a detail panel in one layout, drawing each FormCompleteBean row
 * as a target-amount bar and a completed-amount bar at the same position. initChart sets up the
 * axes, the legend and the selection listener and caches xAxis, so it has to run before
 * setDataToChart. setDataToChart stores the rows in data, which the selection listener indexes by
 * the tapped bar's x to fill the panel with the staff name and both amount strings.
 */
package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.FormCompleteBean;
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

/**
 * 图表
 */
public class CustomHorizontalBarChart extends LinearLayout {

    private Context mContext;

    private HorizontalBarChart barHor;
    /**
     * Rows last passed to setDataToChart; bar x values are indexes into this list.
     */
    private List<FormCompleteBean> data;
    private XAxis xAxis;
    private final RectF onValueSelectedRectF = new RectF();
    private LinearLayout llySelected;
    private TextView tvName;
    private TextView tvData1;
    private TextView tvData2;
    private OnClickUpDataListener listener;

    public CustomHorizontalBarChart(Context context) {
        this(context, null);
    }

    public CustomHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_horizontal_bar_chart, this);
        barHor = findViewById(R.id.barchart);
        llySelected = findViewById(R.id.lly_selected);
        tvName = findViewById(R.id.tv_name);
        tvData1  = findViewById(R.id.tv_data1);
        tvData2  = findViewById(R.id.tv_data2);
    }

    /**
     * Dragging, scaling and pinch zoom are all off, so touch is used only to select bars.
     */
    public void initChart() {
        barHor.setNoDataText(mContext.getString(R.string.no_data));
        barHor.getDescription().setEnabled(false);
        barHor.setExtraOffsets(15f, 15f, 0f, 15f);
        barHor.setTouchEnabled(true);
        barHor.setDragEnabled(false);
        barHor.setScaleEnabled(false);
        barHor.setPinchZoom(false);
        setAxis();
        setLegend();
        barHor.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A null entry returns early and leaves the panel as it was; otherwise x equals
                // the row index, because each bar is placed at x = i.
                if (e == null) {
                    return;
                }
                llySelected.setVisibility(VISIBLE);
                tvName.setText(data.get((int)e.getX()).getStaffName());
                // Amounts are shown as their raw strings, not as the parsed floats used for the
                // bars.
                tvData1.setText(data.get((int)e.getX()).getTargetAmount());
                tvData2.setText(data.get((int)e.getX()).getCompletedAmount());
            }

            @Override
            public void onNothingSelected() {
                llySelected.setVisibility(GONE);
            }
        });
    }

    public void hideChartPopup() {
        llySelected.setVisibility(GONE);
    }

    private void setAxis() {
        xAxis = barHor.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // 10 is only the starting label count; setDataToChart replaces it with the row count.
        xAxis.setLabelCount(10);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#303133"));
        xAxis.setYOffset(15f);

        // The right axis is the visible value axis, starting at zero with two labels; the left one
        // also starts at zero but is hidden.
        YAxis axisRight = barHor.getAxisRight();
        axisRight.setAxisMinimum(0f);
        axisRight.setGridColor(Color.parseColor("#EAEDEF"));
        axisRight.setLabelCount(2);
        axisRight.setTextSize(12);
        axisRight.setTextColor(Color.parseColor("#303133"));

        YAxis axisLeft = barHor.getAxisLeft();
        axisLeft.setAxisMinimum(0f);
        axisLeft.setEnabled(false);
    }

    private void setLegend() {
        Legend legend = barHor.getLegend();
        legend.setFormSize(8f);
        legend.setTextSize(10f);
        legend.setDrawInside(false);

        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    }

    private float calMaxScale(int rows) {
        // Bar width grows by 0.07 per row and equals 0.7 at ten rows: 10 rows give 0.7, 5 give
        // 0.35, 1 gives 0.07 and 12 give 0.84. Empty data returns before this is called, so rows
        // is at least 1.
        return (float)(0.7 - (10 - rows) * 0.07);
    }

    public void setDataToChart(List<FormCompleteBean> datas) {

        data = datas;

        if (datas.size() == 0) {
            barHor.clear();
            barHor.setNoDataText(mContext.getString(R.string.no_data));
            return;
        }
        List<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> yVals1 = new ArrayList<>();
        // Target bars sit at x = i, one per row.
        for (int i = 0; i < datas.size(); i++) {
            yVals1.add(new BarEntry(i,
                    Float.valueOf(datas.get(i).getTargetAmount())));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "");
        set1.setDrawValues(false);
        set1.setColor(Color.parseColor("#4391FF"));
        set1.setLabel(mContext.getString(R.string.form_target_amount));
        set1.setHighLightAlpha(10);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value + "";
            }
        });
        dataSets.add(set1);

        List<BarEntry> yVals2 = new ArrayList<>();
        // Completed bars reuse x = i and are not grouped, so each one is drawn over its row's
        // target bar.
        for (int i = 0; i < datas.size(); i++) {
            yVals2.add(new BarEntry(i,
                    Float.valueOf(datas.get(i).getCompletedAmount())));
        }
        BarDataSet set2;
        set2 = new BarDataSet(yVals2, "");
        set2.setDrawValues(false);
        set2.setColor(Color.parseColor("#52C752"));
        set2.setLabel(mContext.getString(R.string.form_completed_amount));
        set2.setHighLightAlpha(10);
        dataSets.add(set2);

        BarData data = new BarData(dataSets);
        data.setBarWidth(calMaxScale(datas.size
                ()));
        barHor.setData(data);
        xAxis.setLabelCount(datas.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                // Names longer than four characters are cut to their first three plus "...", so
                // "abcdef" becomes "abc..."; positions at or past the row count get an empty
                // label.
                if ((position < datas.size())) {
                    if (datas.get(position).getStaffName().length() > 4) {
                        return datas.get(position).getStaffName().substring(0,3) + "...";
                    } else {
                        return datas.get(position).getStaffName();
                    }
                } else {
                    return "";
                }
            }
        });
        // The value axis top comes from the largest target or completed amount of any row, on both
        // the shown axis and the hidden axis that scales the bars.
        barHor.getAxisRight().setAxisMaximum(data.getYMax());
        barHor.getAxisLeft().setAxisMaximum(data.getYMax());
        barHor.setAutoScaleMinMaxEnabled(true);
        barHor.notifyDataSetChanged();
        barHor.invalidate();
    }

    public interface OnClickUpDataListener {
        void setUpData(int type);
    }

    public void setOnClickListener(OnClickUpDataListener listener) {
        this.listener = listener;
    }
}
