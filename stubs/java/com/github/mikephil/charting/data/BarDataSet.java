// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final String label;
    private List<BarEntry> values;
    private float yMax;
    private int[] colors = {0xFF8CEAFF};
    private boolean drawValues = true;
    private int barShadowColor = 0xFFD7D7D7;
    private int highLightColor = 0xFFBB7300;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        this.label = label;
        setValues(values);
    }

    /** Takes the new entries and works their largest y out again. */
    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        yMax = -Float.MAX_VALUE;
        for (BarEntry e : this.values) {
            yMax = Math.max(yMax, e.getY());
        }
    }

    /** The app's chart build fixes the top of the scale, so that pages share one. */
    public void setYMax(float yMax) { this.yMax = yMax; }
    @Override public float getYMax() { return yMax; }
    @Override public int getEntryCount() { return values.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return values.get(index); }

    @Override
    public BarEntry getEntryForXValue(float x) {
        for (BarEntry e : values) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    public void setColors(int... colors) { this.colors = colors; }
    @Override public int getColor() { return colors[0]; }
    public void setDrawValues(boolean value) { drawValues = value; }
    public void setBarShadowColor(int color) { barShadowColor = color; }
    @Override public int getBarShadowColor() { return barShadowColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public int getHighLightColor() { return highLightColor; }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
}
