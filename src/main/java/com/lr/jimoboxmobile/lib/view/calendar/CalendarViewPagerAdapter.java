/*
 * Feeds a ViewPager a practically endless run of pages by cycling through a fixed array of views,
 * picked by position modulo the array length.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CalendarViewPagerAdapter<V extends View> extends PagerAdapter {
    private V[] views;

    public CalendarViewPagerAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // When all views are already attached, the one being reused is detached before it is added
        // again; with three views, position 499 reuses views[1].
        if (((ViewPager) container).getChildCount() == views.length) {
            ((ViewPager) container).removeView(views[position % views.length]);
        }

       ((ViewPager) container).addView(views[position % views.length], 0);

        return views[position % views.length];
    }

    public V[] getViews() {
        return views;
    }
}
