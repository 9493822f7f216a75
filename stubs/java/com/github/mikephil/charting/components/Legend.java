// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * Keeps the alignment, orientation, spacing and offset the app sets, but only the enabled flag can
 * be read back and no chart draws a legend, unlike MPAndroidChart's Legend.
 */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private boolean enabled = true;
    private boolean drawInside;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }
    public void setOrientation(LegendOrientation value) { orientation = value; }
    public void setDrawInside(boolean value) { drawInside = value; }
    public void setXEntrySpace(float value) { xEntrySpace = value; }
    public void setYEntrySpace(float value) { yEntrySpace = value; }
    public void setEnabled(boolean value) { enabled = value; }
    public void setYOffset(float value) { yOffset = value; }
    public boolean isEnabled() { return enabled; }
}
