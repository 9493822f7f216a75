package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical layout whose first child is a header that scrolls away before the scrollable view
 * below it (named through getHelper()) scrolls; scrolling back down, the header returns once that
 * view is at its top. The content below the header fills the layout less the bottom height.
 */
public class ScrollableLayout extends VerticalDragLayout {

    private final ScrollChecker helper = new ScrollChecker();

    /** 底部被遮住的高度(px) */
    private int bottomHeight;
    private int maxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChecker getHelper() {
        return helper;
    }

    /**
     * Height in dp of what covers the bottom of this layout (such as a button bar).
     */
    public void setbottom_hight(Float height) {
        bottomHeight = Math.round(height * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    /**
     * True while the header is fully shown.
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            maxY = 0;
            return;
        }
        View header = getChildAt(0);
        maxY = header.getMeasuredHeight();
        int contentHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - bottomHeight);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                    child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDrag(float dy) {
        scrollTo(0, (int) (getScrollY() - dy));
    }

    /**
     * An upward move (dy < 0) hides the header while it still shows; a downward one brings it back
     * only when the scrollable view is at its top.
     */
    @Override
    protected boolean wantsDrag(float dy) {
        if (dy < 0) {
            return getScrollY() < maxY;
        }
        return getScrollY() > 0 && helper.isAtTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
