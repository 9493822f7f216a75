package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout that takes a vertical drag over from its children once the drag passes the touch
 * slop and wantsDrag allows it; each move (dy, downward positive) then goes to onDrag, and the lift
 * of the finger to onRelease.
 */
public abstract class VerticalDragLayout extends LinearLayout {

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public VerticalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract boolean wantsDrag(float dy);

    protected abstract void onDrag(float dy);

    /** dragged: whether this layout had taken the drag. */
    protected void onRelease(boolean dragged) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && wantsDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (dragging || wantsDrag(dy)) {
                    dragging = true;
                    onDrag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragged = dragging;
                dragging = false;
                onRelease(dragged);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
