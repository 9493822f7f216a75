/*
 * Holds one calendar day as public, mutable year, month and day fields, plus a weekIndex column
 * that CalendarView fills in when a day is shown or tapped; the three-argument constructor rolls
 * an out-of-range month into the next or previous year.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import java.io.Serializable;

/**
 * calendar of the time
 *
 */

public class CalendarDate implements Serializable{

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public int weekIndex; // the weekIndex in this week

    /**
     * Any month above 12 becomes January of the next year, and any month below 1 becomes December
     * of the previous year, so (2016, 13, 5) is stored as 2017-1-5; the day is stored unchecked.
     */
    public CalendarDate (int year, int month, int day) {
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }

        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDate() {
        year = CalendarUtil.currentYear();
        month = CalendarUtil.currentMonth();
        day = CalendarUtil.currentDay();
    }

    /**
     * Copies only year and month, so weekIndex starts at 0; a month that is already valid passes
     * through the constructor unchanged.
     */
    public static CalendarDate withDay(CalendarDate date, int day) {
        return new CalendarDate(date.year, date.month, day);
    }

    /**
     * format the time such as 2016-1-1
     */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }
}
