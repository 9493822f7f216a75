/*
 * Turns page selections into calendar steps. Comparing the new position with the last one gives a
 * direction. The view at that position, picked modulo the array length, then moves next or
 * previous. Direction is reset after each step, so selecting the same position again does nothing.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.support.v4.view.ViewPager;

/**
 * 根据翻页方向切换日历视图
 */

public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {

    private CalendarView[] views;
    private SlideDirection direction = SlideDirection.NO_SILDE;
    /**
     * The first selection is compared against this starting position.
     */
    int lastPosition = 498;

    enum SlideDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    public CalendarViewPagerLisenter(CalendarViewPagerAdapter<CalendarView> adapter) {

        views = adapter.getViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateDirection(position);

        slidePage(position);
    }

    private void slidePage(int position) {
        if (direction == SlideDirection.RIGHT) {
            views[position % views.length].next();
        } else if (direction == SlideDirection.LEFT) {
            views[position % views.length].previous();
        }
        direction = SlideDirection.NO_SILDE;
    }

    private void updateDirection(int position) {

        // Example: selecting 499 after 498 gives RIGHT and calls next on views[499 % length].
        if (position > lastPosition) {
            direction = SlideDirection.RIGHT;
        } else if (position < lastPosition) {
            direction = SlideDirection.LEFT;
        }
        lastPosition =position;
    }

}
