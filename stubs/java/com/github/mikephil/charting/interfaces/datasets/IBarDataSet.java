// Stand-in for MPAndroidChart (com.github.PhilJay, not served here): a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Alpha (0 to 255) of the shade over a highlighted bar. */
    int getHighLightAlpha();
}
