// Stand-in for MPAndroidChart (com.github.PhilJay, not served here): the formatter used where none is set.
package com.github.mikephil.charting.formatter;

public class DefaultValueFormatter extends ValueFormatter {
}
