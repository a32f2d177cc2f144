// Stand-in for Android-PickerView (not served here): a picker of up to three independent lists,
// one wheel each (items shown by toString). returnData() hands the three positions to the select
// listener; every wheel move goes to the change listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        View custom = inflateCustomLayout();
        if (custom != null) {
            wheels = new WheelView[]{findWheel(custom, "options1"), findWheel(custom, "options2"), findWheel(custom, "options3")};
        } else {
            wheels = buildDefaultLayout(3);
        }
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        for (int i = 0; i < 3; i++) {
            WheelView w = wheels[i];
            if (w == null) {
                continue;
            }
            w.setCyclic(cyclic[i]);
            w.setItemTextSize(options.contentTextSize);
            w.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (mPickerOptions.optionsSelectChangeListener != null) {
                        int[] p = positions();
                        mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(p[0], p[1], p[2]);
                    }
                }
            });
        }
    }

    /** The lists of the three wheels; a null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        fill(0, options1Items);
        fill(1, options2Items);
        fill(2, options3Items);
    }

    private void fill(int i, List<T> items) {
        WheelView w = wheels[i];
        if (w == null) {
            return;
        }
        if (items == null) {
            w.setVisibility(View.GONE);
            w.setItems(null);
            return;
        }
        List<String> text = new ArrayList<>();
        for (T item : items) {
            text.add(String.valueOf(item));
        }
        w.setVisibility(View.VISIBLE);
        w.setItems(text);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] p = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheels[i].setCurrentItem(p[i]);
            }
        }
    }

    private int[] positions() {
        int[] p = new int[3];
        for (int i = 0; i < 3; i++) {
            p[i] = wheels[i] == null ? 0 : wheels[i].getCurrentItem();
        }
        return p;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] p = positions();
            mPickerOptions.optionsSelectListener.onOptionsSelect(p[0], p[1], p[2], clickView);
        }
    }
}
