// Stand-in for Android-PickerView (not served here): a date/time picker of up to six wheels (year,
// month, day, hour, minute, second). Each wheel offers only the values inside the range of
// setRangDate; the days follow the chosen month. returnData() hands the time to the select listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels;
    private final Calendar start;
    private final Calendar end;
    /** Chosen value of each field; month is 1-based. */
    private final int[] values = new int[6];
    private final int[] lo = new int[6];
    private final int[] hi = new int[6];
    private final int[] shownLo = {-1, -1, -1, -1, -1, -1};
    private final int[] shownHi = {-1, -1, -1, -1, -1, -1};
    private boolean updating;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : at(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : at(2100, 11, 31, 23, 59, 59);
        if (start.after(end)) {
            throw new IllegalArgumentException("start date is after end date");
        }
        View custom = inflateCustomLayout();
        if (custom != null) {
            wheels = new WheelView[6];
            for (int i = 0; i < 6; i++) {
                wheels[i] = findWheel(custom, IDS[i]);
            }
        } else {
            wheels = buildDefaultLayout(6);
        }
        for (int i = 0; i < 6; i++) {
            final WheelView w = wheels[i];
            if (w == null) {
                continue;
            }
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            w.setVisibility(shown ? View.VISIBLE : View.GONE);
            w.setCyclic(options.cyclic);
            w.setItemTextSize(options.contentTextSize);
            w.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelMoved();
                }
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar at(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    /** Shows {@code date}, moved into the allowed range. */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        if (time().before(start.getTime())) {
            copy(start);
        } else if (time().after(end.getTime())) {
            copy(end);
        }
        refresh();
    }

    private void copy(Calendar c) {
        for (int i = 0; i < 6; i++) {
            values[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    private void onWheelMoved() {
        if (updating) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && wheels[i].getVisibility() == View.VISIBLE) {
                values[i] = lo[i] + wheels[i].getCurrentItem();
            }
        }
        refresh();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    /** Recomputes every field's allowed values from the ones before it, and fills the wheels. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int s = start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            int e = end.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            lo[i] = atStart ? s : (i == 1 || i == 2 ? 1 : 0);
            hi[i] = atEnd ? e : naturalMax(i);
            if (i == 2) {
                // the days follow the month chosen above
                hi[i] = Math.min(hi[i], naturalMax(2));
            }
            values[i] = Math.max(lo[i], Math.min(hi[i], values[i]));
            atStart = atStart && values[i] == s;
            atEnd = atEnd && values[i] == e;
        }
        updating = true;
        try {
            for (int i = 0; i < 6; i++) {
                WheelView w = wheels[i];
                if (w == null) {
                    continue;
                }
                if (shownLo[i] != lo[i] || shownHi[i] != hi[i]) {
                    List<String> items = new ArrayList<>();
                    for (int v = lo[i]; v <= hi[i]; v++) {
                        items.add(text(i, v));
                    }
                    w.setItems(items);
                    shownLo[i] = lo[i];
                    shownHi[i] = hi[i];
                }
                w.setCurrentItem(values[i] - lo[i]);
            }
        } finally {
            updating = false;
        }
    }

    private int naturalMax(int field) {
        switch (field) {
            case 0:
                return end.get(Calendar.YEAR);
            case 1:
                return 12;
            case 2:
                Calendar c = at(values[0], values[1] - 1, 1, 0, 0, 0);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private String text(int field, int value) {
        String label = mPickerOptions.labels != null && field < mPickerOptions.labels.length
                && mPickerOptions.labels[field] != null ? mPickerOptions.labels[field] : "";
        String v = field >= 3 ? String.format(Locale.ROOT, "%02d", value) : String.valueOf(value);
        return v + label;
    }

    private Date time() {
        return at(values[0], values[1] - 1, values[2], values[3], values[4], values[5]).getTime();
    }

    /** The time the wheels show. */
    public Date getTime() {
        return time();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
