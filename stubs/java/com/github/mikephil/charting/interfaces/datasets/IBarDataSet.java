// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The entry at x, or null when there is none. */
    BarEntry getEntryForXValue(float x);

    float getYMax();

    int getColor();

    int getBarShadowColor();

    int getHighLightColor();
}
