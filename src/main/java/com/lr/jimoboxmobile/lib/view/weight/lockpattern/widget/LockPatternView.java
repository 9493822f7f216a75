/*
 * Touch events go through hitCell, which turns a point into a cell number, and take, which records
 * that cell (plus any cell skipped over) in two pieces of shared state that always agree: the
 * ordered pattern list and the taken flags. onDraw reads that state on each redraw. A new touch
 * clears the old pattern first. After the finger lifts, the pattern stays on screen until
 * clearPattern is called, and setWrong changes only its colour.
 */
package com.lr.jimoboxmobile.lib.view.weight.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots to draw a gesture on. Cells are numbered 1 to 9, row by row; a stroke that
 * passes straight over a cell between two others takes it too. When the finger lifts, the cells
 * in drawing order go to the OnPatternListener.
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDetected(List<Integer> pattern);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor = Color.rgb(0xC8, 0xC8, 0xC8);
    private final int selectedColor;
    private final int wrongColor;

    private final List<Integer> pattern = new ArrayList<>();
    /**
     * Indexed by cell minus 1, so take can reject a cell already in the pattern without searching
     * the list.
     */
    private final boolean[] taken = new boolean[9];
    private OnPatternListener listener;
    private boolean wrong;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedColor = getResources().getColor(R.color.background_blue_color);
        wrongColor = getResources().getColor(R.color.calendar_cell_overdue);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the current pattern in the error colour until it is cleared.
     */
    public void setWrong() {
        wrong = true;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < taken.length; i++) {
            taken[i] = false;
        }
        wrong = false;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // If one side measured 0, the larger side is used instead, so the view still becomes a
        // square rather than collapsing to nothing.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // Uses the width alone and relies on onMeasure having made the view square; a 300 px wide
        // view gives 100 px cells.
        return getWidth() / 3f;
    }

    private float centerX(int cell) {
        // Cell 6 with 100 px cells: column (6-1)%3 = 2, so x = 2.5 × 100 = 250; centerY takes row
        // (6-1)/3 = 1, giving y = 150.
        return ((cell - 1) % 3 + 0.5f) * cellSize();
    }

    private float centerY(int cell) {
        return ((cell - 1) / 3 + 0.5f) * cellSize();
    }

    /**
     * The cell whose dot area (a third of a cell around its centre) holds the point, or 0.
     */
    private int hitCell(float x, float y) {
        float size = cellSize();
        // The int cast truncates toward zero, so a point just left of or above the view lands in
        // column or row 0; the distance test then rejects it, since it lies more than half a cell
        // from that dot.
        int column = (int) (x / size);
        int row = (int) (y / size);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return 0;
        }
        int cell = row * 3 + column + 1;
        float dx = x - centerX(cell);
        float dy = y - centerY(cell);
        float radius = size / 3;
        // The hit radius is a third of the cell: with 100 px cells, (250, 140) hits cell 6
        // (distance 10 ≤ 33.3), while (210, 150) misses (40 > 33.3), so moving through the gaps
        // between dots takes nothing.
        return dx * dx + dy * dy <= radius * radius ? cell : 0;
    }

    private void take(int cell) {
        if (cell == 0 || taken[cell - 1]) {
            return;
        }
        if (!pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            // A cell lying exactly halfway between the last one and this one (as 5 between 1 and 9).
            int lastRow = (last - 1) / 3, lastColumn = (last - 1) % 3;
            int row = (cell - 1) / 3, column = (cell - 1) % 3;
            // Both sums are even only when the cells are two apart, or level, in each direction;
            // adjacent cells and moves such as 1 to 8 get no middle.
            if ((lastRow + row) % 2 == 0 && (lastColumn + column) % 2 == 0) {
                // From 1 (row 0, column 0) to 9 (row 2, column 2): 1*3 + 1 + 1 = 5. From 1 to 3:
                // 0*3 + 1 + 1 = 2.
                int middle = (lastRow + row) / 2 * 3 + (lastColumn + column) / 2 + 1;
                if (!taken[middle - 1]) {
                    taken[middle - 1] = true;
                    pattern.add(middle);
                }
            }
        }
        taken[cell - 1] = true;
        pattern.add(cell);
        // Runs once per call after any middle cell is added, so the length passed can rise by two
        // at once.
        AccessibilityAnnouncer.announce(this, getContext().getString(R.string.lockpattern_cell_added, pattern.size()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                take(hitCell(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                take(hitCell(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // The listener gets a copy, so a later clearPattern or a new touch leaves its
                    // list unchanged. A lift with no cell taken reports nothing.
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        // Returning true while enabled keeps the following move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        int activeColor = wrong ? wrongColor : selectedColor;
        linePaint.setColor(activeColor);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1);
            int to = pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int cell = 1; cell <= 9; cell++) {
            dotPaint.setColor(taken[cell - 1] ? activeColor : normalColor);
            // Taken dots get radius size/6 and the others size/10; with 100 px cells that is about
            // 16.7 px against 10 px.
            canvas.drawCircle(centerX(cell), centerY(cell), size / (taken[cell - 1] ? 6 : 10), dotPaint);
        }
    }
}
