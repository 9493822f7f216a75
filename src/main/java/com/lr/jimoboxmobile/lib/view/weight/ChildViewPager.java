/*
 * ViewPager whose paging by touch can be switched off. When scrollEnabled is false, both touch
 * handlers return false, so drags neither move it nor get taken from its children, while
 * setCurrentItem still changes pages.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
    @SuppressWarnings("unused")
    private int currentPostion;
    @SuppressWarnings("unused")
    private int lastPosition;
    /**
     * Set by both setCanScroll and setScanScroll, and true by default.
     */
    private boolean scrollEnabled = true;

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setCanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
    @Override
    public void scrollTo(int x, int y) {

        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Always reports that it can't scroll sideways. Views that ask this, such as an enclosing
     * ViewPager checking its children before starting a drag, therefore won't leave the gesture to
     * this pager.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
