/*
 * Builds and keeps an array of CalendarViews that share one mode and listener, and can reload them
 * all at once. Because CalendarView keeps its mode and current date in static fields, all views in
 * the pool read and change the same values. createViews must run before getView.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.content.Context;

import java.util.Calendar;

/**
 * 存放calendarView的容器
 *
 */

public class CalendarViewPool {
    /**
     * Calendar
     */
    private CalendarView[] views;

    /**
     * 初始化calendar
     *
     * @param context Android 上下文
     * @param count   View绑定的数目
     */
    public CalendarView[] createViews(Context context, int count, int mode, CalendarView.CalendarListener listener) {
        // Each call replaces the stored array.
        views = new CalendarView[count];
        // Reset before any view is constructed, since each constructor builds its cells at once.
        CalendarUtil.calendar = Calendar.getInstance();
        for (int index = 0; index < count; index++) {
            views[index] = new CalendarView(context,mode,listener);
        }
        return views;
    }

    public CalendarView[] createViews(Context context, int count,CalendarView.CalendarListener listener) {
        // Defaults to month mode.
        return createViews(context,count,CalendarView.MODE_MONTH,listener);
    }


    public void refreshAll() {
        if(views != null){
            for (int index = 0; index < views.length; index++) {
                // reload resets the shared date to now, so navigation in any view is lost.
                views[index].reload();
            }
        }
    }

    /**
     * 选择月份
     *
     * @param view
     */
    public void setMonth(String month, CalendarView view) {
        if (view != null) {
            view.setMonth(month);
        }
    }

    public CalendarView getView() {
        // The fixed number is reduced modulo the pool size, so the index is always in range; an
        // empty pool makes the % throw ArithmeticException.
        return views[498 % views.length];
    }
}
