// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean highlightLabel;
    private int highlightLabelIndex = -1;

    public void setPosition(XAxisPosition position) { this.position = position; }

    /** The app's chart build marks one label (the selected day's) apart from the others. */
    public void setHighlightLabel(boolean enabled, int index) {
        highlightLabel = enabled;
        highlightLabelIndex = index;
    }

    public boolean isHighlightLabel(int index) { return highlightLabel && index == highlightLabelIndex; }
}
