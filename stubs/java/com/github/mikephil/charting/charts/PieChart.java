// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, served from JitPack only,
// not from Maven Central): a plain view that keeps its data and settings and draws no chart; a
// highlighted slice is reported to the listener as the library does. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stores the data, centre text, touch flags and listener but draws nothing and handles no touch,
 * unlike MPAndroidChart's PieChart, which renders the slices and selects one on a tap. The styling
 * setters from setUsePercentValues on, and animateY, have empty bodies, so they change nothing
 * here.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private String noDataText = "";
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) { this.data = data; invalidate(); }
    public PieData getData() { return data; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setUsePercentValues(boolean value) { }
    public void setExtraOffsets(float left, float top, float right, float bottom) { }
    public void setDragDecelerationFrictionCoef(float value) { }
    public void setDrawHoleEnabled(boolean value) { }
    public void setHoleColor(int color) { }
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setHoleRadius(float percent) { }
    public void setTransparentCircleRadius(float percent) { }
    public void setRotationAngle(float angle) { }
    public void setDrawCenterText(boolean value) { }
    public void setRotationEnabled(boolean value) { }
    public void setDrawEntryLabels(boolean value) { }
    public void setEntryLabelColor(int color) { }
    public void setEntryLabelTextSize(float size) { }
    public void animateY(int durationMillis, Easing.EasingOption easing) { }

    /** Highlights the slice at index x (none for a negative x) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        if (listener == null) {
            return;
        }
        int index = (int) x;
        if (data == null || index < 0 || index >= data.getDataSet().getEntryCount()) {
            listener.onNothingSelected();
        } else {
            // Only the listener hears of the selection: unlike the library, the highlight is not
            // kept and the view is not redrawn.
            listener.onValueSelected(data.getDataSet().getEntryForIndex(index), new Highlight(x, dataSetIndex));
        }
    }
}
