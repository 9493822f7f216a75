/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView and drives both from
 * onTouchEvent. A downward drag at the top grows the header's visible height through
 * updateHeaderHeight. On release, the header either starts refreshing or a Scroller animates it
 * back, with computeScroll applying each frame. The flags refreshing and loadingMore block
 * duplicate listener calls until stopRefresh or stopLoadMore clears them. setCount lets
 * startLoadMore refuse once every item is shown.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * A ListView with a pull-down refresh header (RefreshHeaderView) and a load-more footer
 * (PullFooterView). Pulling the header out past its height and releasing calls onConfirm of the
 * listener (refresh); tapping the footer or pulling up at the end of the list calls onCancel
 * (load more), as in PullRefreshView.
 */
public class PullListView extends ListView {

    private static final int SCROLL_DURATION = 400;
    /**
     * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
     */
    private static final float DRAG_RATIO = 1.8f;

    /**
     * -1 means no position is tracked; it is reset at the end of every gesture.
     */
    private float lastY = -1;
    private final Scroller scroller;
    private final RefreshHeaderView headerView;
    private final PullFooterView footerView;
    /**
     * Read once at construction; it is both the pull distance that arms a refresh and the height
     * the header rests at while refreshing.
     */
    private final int headerHeight;
    private ConfirmCancelListener listener;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean footerAdded = false;
    /** The number of items the server holds (setCount); -1 while unknown. */
    private int total = -1;

    public PullListView(Context context) {
        this(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        headerView = new RefreshHeaderView(context);
        headerHeight = headerView.getHeaderHeight();
        headerView.setGravity(Gravity.BOTTOM);
        // The header counts in getHeaderViewsCount, which startLoadMore subtracts when counting
        // items.
        addHeaderView(headerView, null, false);
        footerView = new PullFooterView(context);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        // The footer goes last, after any footers the caller added before the adapter.
        if (!footerAdded) {
            // footerAdded keeps repeated setAdapter calls from adding the footer twice.
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
        // Reapplying the current flag also clears loadingMore and returns the footer to its normal
        // state.
        setPullLoadEnable(pullLoadEnabled);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        headerView.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Clearing the flag here lets a new load start even if stopLoadMore was never called.
        loadingMore = false;
        if (enable) {
            footerView.show();
            footerView.setState(PullFooterView.STATE_NORMAL);
        } else {
            footerView.hide();
        }
    }

    /** Read side of setPullRefreshEnable, so Kotlin sees pullRefreshEnable as a property. */
    public boolean getPullRefreshEnable() {
        return pullRefreshEnabled;
    }

    /** Read side of setPullLoadEnable, so Kotlin sees pullLoadEnable as a property. */
    public boolean getPullLoadEnable() {
        return pullLoadEnabled;
    }

    public void setOnPullListViewListener(ConfirmCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the header as refreshing and calls onConfirm, as a pull would.
     */
    public void startRefresh() {
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        refreshing = true;
        // The header jumps straight to full height, without the Scroller.
        headerView.setVisiableHeight(headerHeight);
        headerView.setState(RefreshHeaderView.STATE_REFRESHING);
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerView.setState(RefreshHeaderView.STATE_NORMAL);
            // With refreshing now false, resetHeaderHeight animates the header from its current
            // height down to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(PullFooterView.STATE_NORMAL);
        }
    }

    /** The number of items the server holds: once the list shows them all, loading more stops. */
    public void setCount(int count) {
        total = count;
    }

    private void startLoadMore() {
        if (!pullLoadEnabled || loadingMore
                || total >= 0 && getCount() - getHeaderViewsCount() - getFooterViewsCount() >= total) {
            return;
        }
        loadingMore = true;
        footerView.setState(PullFooterView.STATE_LOADING);
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void updateHeaderHeight(float delta) {
        // A negative delta, from an upward drag, shrinks the header; the current height is floored
        // at 0 before the delta is added.
        headerView.setVisiableHeight((int) delta + Math.max(0, headerView.getVisiableHeight()));
        if (pullRefreshEnabled && !refreshing) {
            // While refreshing, the header keeps its refreshing state however far it is dragged.
            headerView.setState(headerView.getVisiableHeight() >= headerHeight
                    ? RefreshHeaderView.STATE_READY : RefreshHeaderView.STATE_NORMAL);
        }
        // Keeps the list pinned to its first row, so a pull reveals the header instead of
        // scrolling the content.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = Math.max(0, headerView.getVisiableHeight());
        // For example, refreshing with height 150 and headerHeight 100 animates back to 100; when
        // not refreshing, the header always goes to 0.
        int finalHeight = refreshing && height > headerHeight ? headerHeight : 0;
        if (refreshing && height <= headerHeight) {
            // While refreshing at or below the header height, the header is left where it is.
            return;
        }
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose down event this method never saw, so the first delta is not
        // measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / DRAG_RATIO);
                    // Consuming the move keeps ListView from scrolling its content at the same
                    // time.
                    return true;
                } else if (pullLoadEnabled && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    startLoadMore();
                }
                break;
            default:
                // Any action other than down and move, including up and cancel, ends the tracked
                // drag.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release pulled past headerHeight starts the refresh here, as startRefresh
                    // does, but without resizing the header.
                    if (pullRefreshEnabled && !refreshing && headerView.getVisiableHeight() >= headerHeight) {
                        refreshing = true;
                        headerView.setState(RefreshHeaderView.STATE_REFRESHING);
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            headerView.setVisiableHeight(scroller.getCurrY());
            // Each frame schedules the next one until the Scroller reports the animation finished.
            postInvalidate();
        }
        super.computeScroll();
    }
}
