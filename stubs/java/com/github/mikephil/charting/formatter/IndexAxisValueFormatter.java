// Stand-in for MPAndroidChart (com.github.PhilJay, not served here): labels an axis with the text at index round(value).
package com.github.mikephil.charting.formatter;

import java.util.Arrays;
import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] values = new String[0];

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        setValues(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) {
            setValues(values.toArray(new String[0]));
        }
    }

    public void setValues(String[] values) {
        this.values = values == null ? new String[0] : Arrays.copyOf(values, values.length);
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public String getFormattedValue(float value) {
        // Here 2.6 gives index 3, where the library returns an empty string when rounding and
        // truncation differ.
        int index = Math.round(value);
        return index < 0 || index >= values.length || values[index] == null ? "" : values[index];
    }
}
