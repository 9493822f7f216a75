/*
 * A subclass names a layout and the ids of its loading, fail and end views. The owner sets the
 * status, then calls convert with the row's holder, and each of the three views gets a flag from
 * that status through setGone. The end view is optional: an id of 0 means the layout has none, so
 * visibleLoadEnd skips it and isLoadEndMoreGone reports true.
 */
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds one of four states (STATUS_DEFAULT to STATUS_END, values 1 to 4) and shows the matching
 * one of three views in a holder.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 0x1;
    public static final int STATUS_LOADING = 0x2;
    public static final int STATUS_FAIL = 0x3;
    public static final int STATUS_END = 0x4;

    /**
     * A new instance starts in STATUS_DEFAULT.
     */
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    /**
     * Stores any int without a check. A value outside 1 to 4 makes convert leave all three views
     * as they were.
     */
    public void setLoadMoreStatus(int mode) {
        this.loadMoreStatus = mode;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();


    // Shows only the view that belongs to the current state.
    public void convert(BaseViewHolder holder) {
        // STATUS_DEFAULT hides all three views. A value outside 1 to 4 leaves visibility unchanged.
        switch (loadMoreStatus) {
            case STATUS_DEFAULT:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_LOADING:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_FAIL:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_END:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
        }
    }

    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        @IdRes int tertiaryViewId = getLoadEndViewId();
        // 0 is never a valid resource id, so a layout without an end view is left untouched here.
        if (tertiaryViewId != 0) {
            holder.setGone(tertiaryViewId, visible);
        }
    }

    public final void setLoadMoreEndGone(boolean enabled) {
        this.loadMoreEndGone = enabled;
    }

    /**
     * With no end view this gives true whatever setLoadMoreEndGone stored. For example, id 0 with
     * setLoadMoreEndGone(false) still returns true.
     */
    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) return true;
        return loadMoreEndGone;
    }

    @Deprecated
    public boolean isLoadEndGone() {
        // Returns the stored flag alone, without the id-0 check that isLoadEndMoreGone makes.
        return loadMoreEndGone;
    }
}
