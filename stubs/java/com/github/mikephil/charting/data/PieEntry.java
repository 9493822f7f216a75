// Stand-in for MPAndroidChart (com.github.mikephil.charting, served from JitPack only, not from
// Maven Central): keeps what the app sets, draws nothing; only the members the app calls.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return getY();
    }
}
