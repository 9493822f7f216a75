// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting, served from JitPack only,
// not from Maven Central): a plain view group that keeps its data and settings and draws each bar
// as a plain rectangle; a tap or a call highlights a bar and tells the listener as the library
// does. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends ViewGroup {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint();
    private BarData data;
    private OnChartValueSelectedListener listener;
    private Highlight highlighted;
    private String noDataText = "";
    private boolean drawBarShadow;
    private boolean canClearHighLight = true;

    public BarChart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public BarData getData() { return data; }
    public void setData(BarData data) { this.data = data; highlighted = null; invalidate(); }
    public void setNoDataText(String text) { noDataText = text; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public void setDrawBarShadow(boolean value) { drawBarShadow = value; }
    /** The app's chart build: whether a tap beside the bars clears the highlight. */
    public void setCanClearHighLight(boolean value) { canClearHighLight = value; }
    /**
     * Each of these setters ignores its argument, so value labels, zoom, scaling, grid background,
     * markers and bar fitting change nothing drawn or touched here, unlike in the library.
     */
    public void setMaxVisibleValueCount(int count) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { }
    public void setHighlightPerDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setDrawMarkers(boolean enabled) { }
    public void setFitBars(boolean enabled) { }
    /**
     * The library animates the bars rising over durationMillis; this stub only redraws them at
     * once.
     */
    public void animateY(int durationMillis) { invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    public Highlight getHighlighted() { return highlighted; }

    /** Highlights the bar at x of the set (none when there is no such bar) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()
                ? null : new Highlight(x, dataSetIndex), true);
    }

    /** Highlights h (null clears) and, when asked, tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        BarEntry e = h == null || data == null ? null
                : data.getDataSetByIndex(h.getDataSetIndex()).getEntryForXValue(h.getX());
        highlighted = e == null ? null : h;
        invalidate();
        if (callListener && listener != null) {
            if (highlighted == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(e, h);
            }
        }
    }

    /** A tap highlights the bar under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSetCount() == 0 || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap maps linearly across the whole view width, so the bars are taken to sit at x
            // values 0 to count-1: with 5 entries on a 500-pixel-wide chart, a tap at 230 gives
            // (int)(230*5/500) = 2. The library maps the tap through the axis range and the chart
            // offsets instead.
            float x = (int) (event.getX() * data.getDataSetByIndex(0).getEntryCount() / getWidth());
            if (data.getDataSetByIndex(0).getEntryForXValue(x) != null || canClearHighLight) {
                highlightValue(x, 0);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(0xFF999999);
            canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
            return;
        }
        IBarDataSet set = data.getDataSetByIndex(0);
        int count = set.getEntryCount();
        float slot = count == 0 ? 0 : getWidth() / (float) count;
        float top = data.getYMax() <= 0 ? 1f : data.getYMax() * (1 + axisLeft.getSpaceTop() / 100f);
        for (int i = 0; i < count; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float left = i * slot + slot * (1 - data.getBarWidth()) / 2;
            float right = left + slot * data.getBarWidth();
            if (drawBarShadow) {
                paint.setColor(set.getBarShadowColor());
                canvas.drawRect(left, 0, right, getHeight(), paint);
            }
            boolean lit = highlighted != null && highlighted.getX() == e.getX();
            paint.setColor(lit ? set.getHighLightColor() : set.getColor());
            float y = Math.max(0f, e.getY());
            canvas.drawRect(left, getHeight() * (1 - y / top), right, getHeight(), paint);
        }
    }
}
