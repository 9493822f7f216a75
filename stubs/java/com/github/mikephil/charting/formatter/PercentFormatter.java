// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Formats a slice value (a percentage) with one decimal and a per-cent sign. */
public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
