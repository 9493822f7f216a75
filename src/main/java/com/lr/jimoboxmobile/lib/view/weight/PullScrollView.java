/*
 * A ScrollView whose only child is a vertical LinearLayout holding a pull-down refresh header at
 * index 0, followed by caller-added content. Touch moves open the header at a damped rate. On
 * release the header either locks into refreshing, which fires the refresh listener, or collapses.
 * springBack starts a Scroller animation that computeScroll applies frame by frame to the header
 * height. After release, a Handler polls getScrollY so the scroll listener keeps getting positions
 * until scrolling stops. The state these parts share is lastTouchY, refreshing and the header's
 * visible height, and stopRefresh ends a refresh.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimuboxmobile.logger.Logger2;

/**
 * @desc (可以下拉的ScrollView）
 */
public class PullScrollView extends ScrollView {

    /** penging Header 状态*/
    private static final int SCROLL_MODE_HEADER = 0;

    /**
     * Animates only the header's visible height, not the ScrollView's own scroll position; its
     * current Y is read as a header height.
     */
    private Scroller scroller;

    private LinearLayout contentLayout;

    /** 下拉刷新*/
    private RefreshHeaderView headerView;

    /** 下拉刷新*/
    private int headerHeight;

    /**回弹动画时长**/
    private static final int SCROLL_DURATION = 400;

    /**拖动系数**/
    private static final float DRAG_RATIO = 1.8f;

    /**
     * Only ever set to SCROLL_MODE_HEADER, which is also its default, so computeScroll applies
     * every Scroller step to the header.
     */
    private int scrollMode;

    private int extraOffset;

    private ScrollableLayout.OnScrollListener onScrollListener;

    /**
     * Pixel height from a dimension resource, subtracted in onMeasure when deriving
     * bottomScrollRange.
     */
    private float titleBarHeight;

    /**
     * The last reported scroll position; the polling Handler compares against it to detect that
     * scrolling has stopped.
     */
    private int lastScrollY;

    private ScrollChildSwipeRefreshLayout.TouchListener headerTouchListener;

    /** 最近的Y坐标*/
    private float lastTouchY = -1;

    /** 是否开启下拉刷新*/
    private boolean pullRefreshEnabled = true;

    /** 是否是刷新模式*/
    private boolean refreshing = false;

    /** 刷新回调*/
    private SingleActionListener refreshListener = null;

    /** 当前偏移*/
    private int pendingOffset = 0;

    /** 底部可滚动范围*/
    private int bottomScrollRange = 0;

    //松手后每隔5毫秒检查一次滚动位置，直到停止滚动
    private Handler scrollHandler = new Handler() {
        // Posts itself again every 5 ms while getScrollY keeps changing. Once two reads in a row
        // match, it springs the header back. Every pass also clears lastTouchY and reports the
        // position.
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            lastTouchY = -1;
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            } else {
                if (pullRefreshEnabled) {
                    springBack();
                }
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY, bottomScrollRange);
            }
        }
    };

    public PullScrollView(Context context) {
        super(context);
        initView(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnScrollListener(ScrollableLayout.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setHeaderOnScrollListener(ScrollChildSwipeRefreshLayout.TouchListener headerTouchListener) {
        this.headerTouchListener = headerTouchListener;
    }

    private void initView(Context context) {
        //scroller
        scroller = new Scroller(context, new DecelerateInterpolator());

        // The same params serve contentLayout and the header: full width, with height wrapping the
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //默认会是标题的高度
        titleBarHeight = context.getResources().getDimension(R.dimen.jimu_total_top_height);

        headerView = new RefreshHeaderView(context);
        headerHeight = headerView.getHeaderHeight();
        headerView.setGravity(Gravity.BOTTOM);
        // pull refresh header
        contentLayout.addView(headerView, params);

        // The header must stay child 0: removeExtraViews keeps index 0, and onMeasure reads index
        // 1 as the content.
        addView(contentLayout);
    }

    /**
     * 设置是否开启下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            // INVISIBLE rather than GONE, so whatever visible height the header has still takes up
            // layout space.
            headerView.setVisibility(View.INVISIBLE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * stop refresh, reset header view
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running. Clearing the flag first makes springBack close
        // the header fully instead of stopping at headerHeight.
        if (refreshing) {
            refreshing = false;
            springBack();
        }
    }

    /**
     * 下拉手势
     * @param deltaY
     */
    private void onPullMove(float deltaY) {
        // update pending header
        int visibleHeight = ((int) deltaY + headerView.getVisiableHeight());
        // 修改HeaderView的滚动高度
        headerView.setVisiableHeight(visibleHeight);
        // 更新状态
        if (pullRefreshEnabled && !refreshing) {

            // Reaching headerHeight switches the header to state 1 and dropping below it switches
            // it to 0; while refreshing, the state stays 2. Example: headerHeight 100 and visible
            // 80, plus a damped delta of 30, give 110 and state 1.
            if (headerView.getVisiableHeight() >= headerHeight) {
                // 超过既定高度释放
                headerView.setState(1);
            } else {
                // 小于既定高度则恢复
                headerView.setState(0);
            }
        }
    }

    /**
     * 松手后回弹到正常位置
     */
    private void springBack() {
        int height = headerView.getVisiableHeight();
        // There are three outcomes. If refreshing and pulled past headerHeight, the header
        // animates down to exactly headerHeight. If refreshing at exactly headerHeight, no
        // animation starts. Otherwise it animates to 0. Example: refreshing at 150 with
        // headerHeight 100 scrolls from 150 by -50 over 400 ms.
        if (height >= headerHeight) {
            if (refreshing) {
                if (height > headerHeight || !refreshing) {
                    scrollMode = SCROLL_MODE_HEADER;
                    scroller.startScroll(0, height, 0, -(height - headerHeight), SCROLL_DURATION);
                }
            } else {
                scrollMode = SCROLL_MODE_HEADER;
                scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
            }
        } else {
            scrollMode = SCROLL_MODE_HEADER;
            scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
        }
        // The view is invalidated only when no scroll listener is set; otherwise the current
        // position goes to the listener instead.
        if (onScrollListener == null) {
            invalidate();
        } else {
            onScrollListener.onScroll(getScrollY(), bottomScrollRange);
        }
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // -1 means there is no previous touch. Seeding it here makes a MOVE that arrives without a
        // preceding DOWN give a zero delta instead of a jump measured from -1.
        if (lastTouchY == -1) {
            lastTouchY = event.getRawY();
        }
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY, bottomScrollRange);
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = event.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:
            // Raw screen coordinates keep the delta independent of this view's own scrolling.
            final float deltaY = event.getRawY() - lastTouchY;
            lastTouchY = event.getRawY();

            Logger2.debug("getScrollY is " + getScrollY());
            getScaleY();
            if (headerTouchListener != null) {
                //滚动消失
                headerTouchListener.onScrollTouch(event);
            }
            // Pulling applies while the header is already partly open, in either direction so an
            // upward drag closes it, or when dragging down with the content at its top. Dividing
            // by DRAG_RATIO damps the drag: a 90 px finger move opens the header 50 px.
            if (pullRefreshEnabled && (headerView.getVisiableHeight() > 0 || (deltaY > 0 && getScrollY() <= 0))) {
                onPullMove(deltaY / DRAG_RATIO);
            }
            break;

        case MotionEvent.ACTION_CANCEL:
            lastTouchY = -1;
            if (pullRefreshEnabled) {
                springBack();
            }
            break;

        case MotionEvent.ACTION_UP:
            if (onScrollListener != null) {
                // Starts the polling loop so that fling scrolling after release is still reported.
                scrollHandler.sendMessage(scrollHandler.obtainMessage());
            }
            lastTouchY = -1;

            // A release with the header open to at least headerHeight starts one refresh. The
            // springBack below then settles the header at headerHeight instead of closing it.
            if (pullRefreshEnabled && !refreshing && headerView.getVisiableHeight() >= headerHeight) {
                refreshing = true;
                headerView.setState(2);
                if (refreshListener != null) {
                    refreshListener.onAction();
                }
            }
            if (pullRefreshEnabled) {
                springBack();
            }
            break;
        default:
            break;
        }
        // The event still reaches ScrollView, so ordinary scrolling and flinging happen alongside
        // the header drag.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame sets the header height to the Scroller's current Y and requests another
            // frame until the animation finishes.
            if (scrollMode == SCROLL_MODE_HEADER) {
                int currY = scroller.getCurrY();
                headerView.setVisiableHeight(currY);
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    public void setOnRefreshListener(SingleActionListener l) {
        refreshListener = l;
    }

    /**
     * The index counts the header as 0, so index 1 places a view directly below it.
     */
    public void addContentViewAt(View addView, int index) {
        contentLayout.addView(addView, index);
    }

    public void addContentView(View addView) {
        contentLayout.addView(addView);
    }

    public void removeExtraViews() {
        // 从后往前删除，保留第一个子View（下拉头）
        for (int i = contentLayout.getChildCount() - 1; i >= 1; i--) {
            contentLayout.removeViewAt(i);
        }
    }

    public RefreshHeaderView getHeaderView() {
        return headerView;
    }

    public ProgressBar getHeaderProgressBar() {
        return headerView.getHeaderProgressBar();
    }

    /**
     * 开始刷新
     */
    public void startRefreshing() {

        //首先拉到高度
        onPullMove(headerHeight);

        // update status
        headerView.setState(2);
        // Adds headerHeight to the header's current visible height without animation, and calls no
        // refresh listener; stopRefresh later collapses the header.
        refreshing = true;
    }

    public void setHeaderViewBackground(int resourceId) {
        headerView.setHeaderViewBackground(resourceId);
        // Runs springBack so the header settles to the height that matches the current refresh
        // state.
        springBack();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != onScrollListener) {
            // Measures the content ViewGroup ahead of the normal pass so that bottomScrollRange
            // can be derived. The range is its first child's height minus titleBarHeight minus the
            // open header height, e.g. 2000 - 150 - 0 = 1850. A ViewGroup with at least one child
            // must sit at index 1 whenever a scroll listener is set.
            ViewGroup vg = (ViewGroup) contentLayout.getChildAt(1);
            View child = vg.getChildAt(0);
            measureChildWithMargins(vg, widthMeasureSpec, 0, 0, 0);
            //减去标题的高度和下拉头的可见高度
            bottomScrollRange = (int) (child.getMeasuredHeight() - titleBarHeight - headerView
                    .getVisiableHeight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
