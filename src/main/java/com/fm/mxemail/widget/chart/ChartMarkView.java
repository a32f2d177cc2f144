package com.fm.mxemail.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.DictItemBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;
import java.util.List;

/**
 * Marker of the line charts (layout view_chart_mark), shown centred above the tapped point: the
 * row's item name on the first line and "label: value" on the second. The point's x is the row
 * index in data, as the charts plot them.
 */
public class ChartMarkView extends MarkerView {
    private final List<DictItemBean> data;
    private final String label;
    private final TextView tv1;
    private final TextView tv2;

    public ChartMarkView(Context context, List<DictItemBean> data, String label) {
        super(context, R.layout.view_chart_mark);
        this.data = data;
        this.label = label;
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        String name = "";
        if (data != null && index >= 0 && index < data.size() && data.get(index).getItemName() != null) {
            name = data.get(index).getItemName();
        }
        tv1.setText(name);
        // 12.0 is shown as 12, 12.5 stays 12.5.
        String value = new BigDecimal(Float.toString(e.getY())).stripTrailingZeros().toPlainString();
        tv2.setText(label == null || label.isEmpty() ? value : label + "：" + value);
        super.refreshContent(e, highlight);
        // Centred above the point, now that the new text has been measured.
        setOffset(-(getWidth() / 2f), -getHeight());
    }
}
