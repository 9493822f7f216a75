/*
 * Calls DateUtils with fixed strings: ISO text with a 'T' separator is rewritten into display
 * patterns, text that fails to parse gives null, and the distance helpers count whole days and
 * months. Nothing here uses the Android runtime, so these are plain JUnit tests.
 */
package com.lr.jimuboxmobile.lib.base.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

/**
 * Server times come as ISO text; the lists and details show them reformatted.
 */
public class DateFormatRulesTest {

    @Test
    public void isoTimesAreReformattedAndBadTextGivesNull() {
        assertEquals("2019-03-05 08:09:10", DateUtils.isoSecondToDateTime("2019-03-05T08:09:10"));
        assertEquals("2019-03-05", DateUtils.isoMinuteToDate("2019-03-05T08:09"));
        assertEquals("2019-03-05 08:09", DateUtils.isoMinuteToMinute("2019-03-05T08:09"));
        assertEquals("2019.03.05", DateUtils.convertFormat("2019-03-05", DateUtils.dayFormat, DateUtils.dotDateFormat));
        // Day-first text with slashes does not fit the ISO pattern, so the result is null rather
        // than an exception.
        assertNull(DateUtils.isoSecondToDateTime("05/03/2019"));
    }

    @Test
    public void dayAndMonthDistancesIgnoreTheTimeOfDay() {
        // From 03-01 23:00 to 03-05 01:00 is only 74 hours, yet the count is 4, because only the
        // calendar dates 1 and 5 are compared; the later date goes first.
        assertEquals(4, DateUtils.daysBetween(DateUtils.parseDateTime("2019-03-05 01:00:00"),
                DateUtils.parseDateTime("2019-03-01 23:00:00")));
        // 01-01 to 03-31 gives 2: only the months count (3 − 1), not the days within them.
        assertEquals(2, DateUtils.monthsBetween(DateUtils.parseDate("2019-03-31"), DateUtils.parseDate("2019-01-01")));
        assertTrue(DateUtils.isBeforeIso("2019-03-01T00:00:00", "2019-03-02T00:00:00"));
        // Equal times are not "before"; the comparison is strict.
        assertFalse(DateUtils.isBeforeIso("2019-03-02T00:00:00", "2019-03-02T00:00:00"));
    }

    @Test
    public void addedSecondsMoveTheTimeBySeconds() {
        assertEquals(DateUtils.parseDateTime("2019-03-05 08:00:30"),
                DateUtils.addSeconds(DateUtils.parseDateTime("2019-03-05 08:00:00"), 30));
    }

    @Test
    public void aDayApartCountsAsOneDayWhateverTheMilliseconds() {
        // earlier is 08:00:00.500, so the gap is 500 ms short of 24 hours, and it still counts as
        // one day.
        Date earlier = new Date(DateUtils.parseDateTime("2019-03-01 08:00:00").getTime() + 500);
        assertEquals(1, DateUtils.daysBetween(DateUtils.parseDateTime("2019-03-02 08:00:00"), earlier));
    }

    @Test
    public void fullMonthsAreTheSameWhicheverDateComesFirst() {
        Date jan15 = DateUtils.parseDate("2020-01-15");
        Date mar20 = DateUtils.parseDate("2020-03-20");
        // Jan 15 to Mar 20 is two full months (to Feb 15 and Mar 15) plus five days; swapping the
        // arguments gives the same 2.
        assertEquals(2, DateUtils.fullMonthsBetween(mar20, jan15));
        assertEquals(2, DateUtils.fullMonthsBetween(jan15, mar20));
    }

    @Test
    public void monthsBetweenDatesCountsAcrossTheTurnOfTheYear() throws ParseException {
        // The month numbers alone give 1 − 12 = −11; adding 12 for the year change gives 1.
        assertEquals(1, DateUtils.monthsBetweenDates("2019-12-15", "2020-01-15"));
    }
}
