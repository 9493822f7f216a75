package com.lr.jimoboxmobile.lib.view.calendar;

import java.util.Calendar;

/**
 * Date arithmetic for the calendar views. Months are 1 to 12, as in CalendarDate; a month one step
 * out of range (0 or 13) means December of the year before or January of the year after.
 */
public class CalendarUtil {

    /**
     * The clock that currentYear, currentMonth and currentDay read. CalendarViewPool sets it anew
     * before it builds views.
     */
    public static Calendar calendar = Calendar.getInstance();

    /**
     * Length of a month, e.g. (2024, 2) gives 29 and (2024, 0), December 2023, gives 31.
     */
    public static int daysInMonth(int year, int month) {
        Calendar c = monthStart(year, month);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day in a week that starts on Sunday: 0 for Sunday to 6 for
     * Saturday. The month grid leaves this many cells empty before day 1.
     */
    public static int firstWeekday(int year, int month) {
        Calendar c = monthStart(year, month);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public static int currentYear() {
        return calendar.get(Calendar.YEAR);
    }

    public static int currentMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int currentDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Today from the device clock, taken at the time of the call.
     */
    public static CalendarDate today() {
        Calendar c = Calendar.getInstance();
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isToday(CalendarDate date) {
        CalendarDate today = today();
        return date.year == today.year && date.month == today.month && date.day == today.day;
    }

    public static boolean isSameMonth(CalendarDate first, CalendarDate second) {
        return first.year == second.year && first.month == second.month;
    }

    private static Calendar monthStart(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar's months count from 0 and roll over into the next or previous year.
        c.set(year, month - 1, 1);
        return c;
    }
}
