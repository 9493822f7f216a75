/*
 * A LinearLayoutManager whose smooth scrolls run through a LinearSmoothScroller with a fixed time
 * per pixel, so scroll time grows with distance and with screen density.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动速度较慢的LinearLayoutManager
 */

public class CustomLayoutManager extends LinearLayoutManager {

    private final static float SCROLL_DISTANCE_DP = 50L;
    private Context context;

    public CustomLayoutManager(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int pos) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from the layout manager's own scroll
                // vector for that position.
                return CustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                // Time per pixel is 50 divided by densityDpi: at 480 dpi that is about 0.104 ms,
                // so a 1000-pixel scroll takes about 104 ms.
                return SCROLL_DISTANCE_DP / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(pos);
        startSmoothScroll(smoothScroller);
    }
}
