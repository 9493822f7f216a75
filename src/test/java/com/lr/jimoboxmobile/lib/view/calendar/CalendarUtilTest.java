package com.lr.jimoboxmobile.lib.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The month arithmetic the repayment calendar draws its grid with: month lengths (with the month
 * before January, as CalendarView asks for month - 1) and the column of the first day.
 */
public class CalendarUtilTest {

    @Test
    public void monthLengthsAndFirstColumns() {
        assertEquals(29, CalendarUtil.daysInMonth(2024, 2));
        assertEquals(28, CalendarUtil.daysInMonth(2023, 2));
        assertEquals(30, CalendarUtil.daysInMonth(2024, 4));
        // month 0 is December of the year before, month 13 January of the year after
        assertEquals(31, CalendarUtil.daysInMonth(2024, 0));
        assertEquals(31, CalendarUtil.daysInMonth(2023, 13));

        // Sunday-first columns: 1 Sept 2024 was a Sunday, 1 Feb 2024 a Thursday, 1 Mar 2025 a Saturday
        assertEquals(0, CalendarUtil.firstWeekday(2024, 9));
        assertEquals(4, CalendarUtil.firstWeekday(2024, 2));
        assertEquals(6, CalendarUtil.firstWeekday(2025, 3));

        assertTrue(CalendarUtil.isSameMonth(new CalendarDate(2024, 2, 1), new CalendarDate(2024, 2, 29)));
        assertFalse(CalendarUtil.isSameMonth(new CalendarDate(2024, 2, 1), new CalendarDate(2023, 2, 1)));
    }
}
