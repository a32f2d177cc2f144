// Stand-in for the contrarywind WheelView (Android-PickerView's wheel, not served here): a
// scrolling one-column chooser, built on the platform NumberPicker. Items are shown as text; the
// current item is an index into them.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    /** Told the new index whenever the user moves the wheel. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // no keyboard editing of the value
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setItems(null);
    }

    public void setItems(List<String> items) {
        int n = items == null ? 0 : items.size();
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, n - 1));
        setDisplayedValues(n == 0 ? new String[]{""} : items.toArray(new String[0]));
        setValue(Math.max(0, Math.min(keep, n - 1)));
        setWrapSelectorWheel(cyclic);
    }

    public int getItemsCount() {
        return getMaxValue() - getMinValue() + 1;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Text size of the items, in sp (platforms before Android 10 keep their own size). */
    public void setItemTextSize(float sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onItemSelected(newVal);
            }
        });
    }
}
