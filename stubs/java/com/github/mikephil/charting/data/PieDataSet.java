// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values == null ? new ArrayList<PieEntry>() : values;
        this.label = label;
    }

    public void setSliceSpace(float value) { sliceSpace = value; }
    public void setSelectionShift(float value) { selectionShift = value; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public List<Integer> getColors() { return colors; }
    public List<PieEntry> getValues() { return values; }
    public int getEntryCount() { return values.size(); }
    public PieEntry getEntryForIndex(int index) { return values.get(index); }
}
