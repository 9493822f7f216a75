package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 解决ScroollView与下拉刷新冲突的问题
 */
public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    private View scrollUpChild;

    private TouchListener scrollListener;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Overridden to signal when a 'swipe-to-refresh' is possible, based on the scroll-up child.
    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks whether the child can still scroll toward its top. A swipe may start
        // only when it cannot. Without a scroll-up child, the default check applies.
        if (null != scrollUpChild) {
            return ViewCompat.canScrollVertically(scrollUpChild, -1);
        } else {
            return super.canChildScrollUp();
        }
    }

    /**
     * Set the child view that needs to scroll up in order to activate the
     * functionality to show the progress bar.
     * @param scrollUpChild The child that needs to scroll up.
     */
    public void setScrollUpChild(View scrollUpChild) {
        this.scrollUpChild = scrollUpChild;
    }

    public void setScrollListener(TouchListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    //需要回调发生touch的事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reports every event offered for interception. Once this layout intercepts, later events
        // go to onTouchEvent and are not reported here.
        if (null != scrollListener) {
            scrollListener.onScrollTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    //发生touch的事件
    public interface TouchListener {
        public void onScrollTouch(MotionEvent ev);
    }

}
