/*
 * Turns the vertical drags of VerticalDragLayout into header height. wantsDrag decides whether a
 * drag is taken, onDrag resizes the header, and onRelease either starts a refresh or sends the
 * header back. Header movement after release is animated by the Scroller, which computeScroll
 * applies frame by frame. The refreshing flag blocks new pulls until refreshComplete clears it,
 * and no pull happens until a PtrHandler is set.
 */
package com.lr.jimoboxmobile.lib.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.lr.jimoboxmobile.lib.view.weight.RefreshHeaderView;
import com.lr.jimoboxmobile.lib.view.weight.VerticalDragLayout;

/**
 * Pull-to-refresh around one content view (its child in the layout). A downward drag that the
 * PtrHandler allows pulls a RefreshHeaderView out above the content; released past the header's
 * height it starts a refresh (onRefreshBegin) and keeps the header shown while refreshing if asked
 * to, until refreshComplete().
 */
public class PtrFrameLayout extends VerticalDragLayout {

    /**
     * Damping for drags: the header grows by dy / 1.8, so a 90 px finger move shows 50 px of
     * header.
     */
    private static final float DRAG_RATIO = 1.8f;
    /**
     * Length of every header animation, in milliseconds.
     */
    private static final int SCROLL_DURATION = 300;

    protected final RefreshHeaderView headerView;
    private final int headerHeight;
    private final Scroller scroller;
    private View content;
    private PtrHandler ptrHandler;
    private boolean keepHeaderWhenRefresh;
    /**
     * Set when a release starts a refresh and cleared by refreshComplete; while it is true
     * wantsDrag refuses every drag.
     */
    private boolean refreshing;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        headerView = new RefreshHeaderView(context);
        headerView.setGravity(Gravity.BOTTOM);
        // This height is the threshold for both the ready state and the start of a refresh; it is
        // read once, at construction.
        headerHeight = headerView.getHeaderHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first inflated child is taken as the content before the header is added, because the
        // header then takes index 0.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public PtrHandler getPtrHandler() {
        return ptrHandler;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The refresh is over: the header goes back in.
     */
    public void refreshComplete() {
        refreshing = false;
        headerView.setState(RefreshHeaderView.STATE_NORMAL);
        scrollHeaderTo(0);
    }

    private int visibleHeight() {
        // Negative heights from the header count as 0.
        return Math.max(0, headerView.getVisiableHeight());
    }

    private void scrollHeaderTo(int height) {
        int current = visibleHeight();
        // The scroll runs over the header height, from its current value to the target; for
        // example 120 to 0 gives a delta of -120 over 300 ms. invalidate() leads to computeScroll.
        scroller.startScroll(0, current, 0, height - current, SCROLL_DURATION);
        invalidate();
    }

    @Override
    protected boolean wantsDrag(float dy) {
        if (refreshing || ptrHandler == null) {
            return false;
        }
        // Once the header is partly out, drags in either direction are taken so the user can push
        // it back in. A fresh pull needs a downward dy and the handler's consent.
        return visibleHeight() > 0 || (dy > 0 && ptrHandler.checkCanDoRefresh(this, content, headerView));
    }

    @Override
    protected void onDrag(float dy) {
        // The cast truncates; for example 40 + 18 / 1.8 gives 50.
        headerView.setVisiableHeight((int) (visibleHeight() + dy / DRAG_RATIO));
        headerView.setState(visibleHeight() >= headerHeight
                ? RefreshHeaderView.STATE_READY : RefreshHeaderView.STATE_NORMAL);
    }

    @Override
    protected void onRelease(boolean dragged) {
        if (dragged) {
            // Only a release at or beyond the full header height starts a refresh; anything less
            // slides the header back.
            if (visibleHeight() >= headerHeight) {
                refreshing = true;
                headerView.setState(RefreshHeaderView.STATE_REFRESHING);
                // Without keepHeaderWhenRefresh the header slides away while the refresh still
                // runs.
                scrollHeaderTo(keepHeaderWhenRefresh ? headerHeight : 0);
                if (ptrHandler != null) {
                    // The handler is expected to call refreshComplete when its work ends; until
                    // then no pull is possible.
                    ptrHandler.onRefreshBegin(this);
                }
            } else {
                scrollHeaderTo(0);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Copies the animated height into the header; postInvalidate asks for the next frame
            // until the scroller finishes.
            headerView.setVisiableHeight(scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
