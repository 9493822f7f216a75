/*
 * Converts between date strings and Date values using fixed SimpleDateFormat patterns, and
 * computes time differences in milliseconds, seconds, days and months. Most string converters
 * parse with one shared static formatter and format with another. On failure they print the stack
 * trace and return null, an empty string, 0 or false instead of throwing. The day and month
 * calculations copy each Date into a Calendar, zero its time of day with clearTimeOfDay, and then
 * subtract fields or milliseconds. The current* helpers read the clock anew on every call.
 */
package com.lr.jimuboxmobile.lib.base.format;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间处理类
 */
public class DateUtils {

    /**
     * 时间替换参数 秒
     **/
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * 时间替换参数 分钟
     **/
    public static final long MILLIS_PER_MINUTE = 1000L * 60;
    /**
     * 每小时秒数
     */
    public static final int SECONDS_PER_HOUR = 3600;
    /** 每分钟秒数**/
    public static final int SECONDS_PER_MINUTE = 60;
    /** 数字替换参数 10**/
    public static final int TEN = 10;
    /** 数字替换参数 1**/
    public static final int ONE = 1;
    /** 数字替换参数 -1**/
    public static final int MINUS_ONE = -1;
    /** 常用时间格式 yyyy-MM-dd'T'HH:mm**/
    public static final String ISO_MINUTE_PATTERN = "yyyy-MM-dd'T'HH:mm";
    /** 常用时间格式 yyyy-MM-dd'T'HH:mm:ss**/
    public static final String ISO_SECOND_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    /** 常用时间格式 yyyy-MM-dd HH:mm**/
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    /** 常用时间格式 yyyy-MM-dd**/
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /** 常用时间格式 yyyy-MM**/
    public static final String YEAR_MONTH_PATTERN = "yyyy-MM";
    /** 常用时间格式 yyyy-MM-dd HH:mm:ss**/
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * EMPTY_PATTERN_X serves both as a formatter pattern and as the fallback or joining text in
     * several methods below (formatDefaultPattern, formatTimestamp, the isoTo* display methods,
     * currentTimestampString, formatMillis), so changing it changes all of them.
     */
    public static final String EMPTY_PATTERN_X = "";
    public static final String EMPTY_PATTERN_B = "";
    public static final String EMPTY_PATTERN_C = "";
    public static final String EMPTY_PATTERN_D = "";



    /**
     * These formatters are built once at class load with the default locale and time zone, and the
     * converters below reuse them. Callers can also pass them into convertFormat, diffWithFormat
     * and the other *WithFormat methods.
     */
    public static final SimpleDateFormat isoMinuteFormat = new SimpleDateFormat(ISO_MINUTE_PATTERN);
    public static final SimpleDateFormat isoSecondFormat = new SimpleDateFormat(ISO_SECOND_PATTERN);
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat(EMPTY_PATTERN_X);
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd");
    public static final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat compactFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat slashFormat = new SimpleDateFormat("");
    /**
     * Only isoToSpacedDateTime uses this formatter, and it always feeds it an isoMinuteFormat
     * parse result, so the seconds always print as 00.
     */
    private static final DateFormat spacedDateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd   HH:mm:ss");
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat(EMPTY_PATTERN_X);
    public static final SimpleDateFormat hmsFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat hmFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat(DateUtils.YEAR_MONTH_PATTERN);

    /**
     * Adding through Calendar lets negative values move backward and carries into minutes, hours
     * and days. The Calendar holds its own copy of the time, so the passed Date is not changed.
     */
    public static Date addSeconds(Date date, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTime();
    }

    /**
     * Plain millisecond subtraction, negative when dateLater is the earlier instant; 12:00:05
     * minus 12:00:00 gives 5000.
     */
    public static long diffMillis(Date dateLater, Date dateEarlier) {
        return dateLater.getTime() - dateEarlier.getTime();
    }

    /**
     * DateFormat.parse(String) ignores text after the matched pattern, so input that also carries
     * seconds still parses and the seconds are dropped. The 'T' separator becomes a space.
     * Catching Exception also turns a null string into a null result.
     */
    public static String isoMinuteToMinute(String isoTimeStr) {
        try {
            Date date = isoMinuteFormat.parse(isoTimeStr);
            return minuteFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same parse-then-format flow at second precision, replacing the 'T' with a space via
     * dateTimeFormat.
     */
    public static String isoSecondToDateTime(String isoTimeStr) {
        try {
            Date date = isoSecondFormat.parse(isoTimeStr);
            return dateTimeFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String isoSecondToTimeOnly(String isoTimeStr) {
        try {
            Date date = isoSecondFormat.parse(isoTimeStr);
            return timeOnlyFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only the yyyy-MM-dd part of an isoMinuteFormat string; returns null on unparseable or
     * null input.
     */
    public static String isoMinuteToDate(String isoTimeStr) {
        try {
            Date date = isoMinuteFormat.parse(isoTimeStr);
            return dayFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads with inputFormat and writes with the dotted yyyy.MM.dd pattern; returns null on any
     * failure.
     */
    public static String inputToDotDate(String inputTimeStr) {
        try {
            Date date = inputFormat.parse(inputTimeStr);
            return dotDateFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String inputToShortDate(String inputTimeStr) {
        try {
            Date date = inputFormat.parse(inputTimeStr);
            return shortDateFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String inputToDate(String inputTimeStr) {
        try {
            Date date = inputFormat.parse(inputTimeStr);
            return dayFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The parameters shadow the static inputFormat field, so the caller's formatters are used. Any
     * failure, including a null formatter, yields null.
     */
    public static String convertFormat(String input, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        try {
            Date date = inputFormat.parse(input);
            return outputFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String isoSecondToCompact(String isoTimeStr) {
        try {
            Date date = isoSecondFormat.parse(isoTimeStr);
            return dateOnlyFormat.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String formatDefault(Date date) {
        return defaultDateFormat.format(date);
    }

    /**
     * diff starts at -1, so an unparseable string counts as not in the future. Only a parsed time
     * strictly after now returns true. Only ParseException is caught, so a null string throws.
     */
    public static boolean isFutureIsoMinute(String isoTimeStr) {
        Date now = new Date();
        long diff = -1L;

        try {
            Date date = isoMinuteFormat.parse(isoTimeStr);
            diff = date.getTime() - now.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return (diff > 0 ? true : false);
    }

    /**
     * Returns EMPTY_PATTERN_X when parsing fails.
     */
    public static String isoToSpacedDateTime(String isoTimeStr) {
        String display = EMPTY_PATTERN_X;
        try {
            Date date = isoMinuteFormat.parse(isoTimeStr);
            display = spacedDateTimeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return display;
    }

    public static String isoToChineseTime(String isoTimeStr) {
        String display = EMPTY_PATTERN_X;
        try {
            Date date = isoMinuteFormat.parse(isoTimeStr);
            display = hmsFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return display;
    }

    public static String isoToHourMinute(String isoTimeStr) {
        String display = EMPTY_PATTERN_X;
        try {
            Date date = isoMinuteFormat.parse(isoTimeStr);
            display = hmFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return display;
    }

    /**
     * A new formatter is built from the caller's pattern on each call. An invalid pattern makes
     * the constructor throw IllegalArgumentException, which is caught here and gives null.
     */
    public static String formatNow(String strFormat) {
        String time = null;
        SimpleDateFormat simp = null;
        GregorianCalendar cal = null;
        Date date = null;
        try {
            simp = new SimpleDateFormat(strFormat);
            cal = new GregorianCalendar();
            date = cal.getTime();
            time = simp.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns null on a parse failure; diffSeconds relies on this result.
     */
    public static Date parseDefault(String value) {
        try {
            return defaultDateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the absolute difference, so argument order does not matter, and truncates to whole
     * seconds: 2500 ms apart gives 2. parseDefault returns null on unreadable input, and getTime
     * on that null throws, so both strings must be parseable.
     */
    public static long diffSeconds(String begin, String end) {
        long diffSeconds = 0;
        long diffMillis = 0;
        Date date = null;
        long beginMillis = 0;
        Date endDate = null;
        long endMillis = 0;

        date = parseDefault(begin);
        beginMillis = date.getTime();
        endDate = parseDefault(end);
        endMillis = endDate.getTime();

        diffMillis = (beginMillis >= endMillis) ?
                (beginMillis - endMillis) : (endMillis - beginMillis);
        diffSeconds = diffMillis / MILLIS_PER_SECOND;

        return diffSeconds;
    }

    /***
     * 格式化分秒
     *
     * @param seconds
     * @return
     */
    public static String formatMinutesSeconds(Long seconds) {
        // 125 gives times=2 and a remainder of 5, so the result is 2'5''. Under 60 the minute part
        // is left out: 45 gives 45''. The remainder is not zero-padded, and a null argument fails
        // on unboxing.
        int times = (int) (seconds / 60);
        String result = "";
        result = (times == 0 ? "" : times + "'") + ((int) (seconds - (times * 60))) + "''";
        return result;
    }

    public static String formatDefaultPattern(Date date) {
        return formatWithPattern(date, EMPTY_PATTERN_X);
    }

    /**
     * Chooses the unit by decimal digit count. Ten digits are treated as seconds, so 1234567890
     * becomes 1234567890000 ms. Thirteen digits are treated as milliseconds. Any other length
     * leaves date null for formatWithPattern.
     */
    public static String formatTimestamp(long timestamp) {
        String param = timestamp + "";
        Date date = null;
        if (param.length() == 10) {
            date = new Date(timestamp * 1000);
        } else if (param.length() == 13) {
            date = new Date(timestamp);
        }
        return formatWithPattern(date, EMPTY_PATTERN_X);
    }

    /**
     * 格式化时间
     *
     * @param param 时间对象 日期格式
     * @param pattern 格式
     * @return
     */
    public static String formatWithPattern(Date param, String pattern) {
        // A new formatter is built per call, so no state is shared with the static formatters. An
        // invalid pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(param);
    }

    public static String formatDate(Date param) {
        return formatWithPattern(param, DATE_PATTERN);
    }

    public static String formatMinute(Date param) {
        return formatWithPattern(param, MINUTE_PATTERN);
    }

    public static String formatDateTime(Date param) {
        return formatWithPattern(param, DATE_TIME_PATTERN);
    }

    /**
     * A ParseException is dropped without printing anything, and the result is null.
     */
    public static Date parseWithPattern(String param, String pattern) {

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date result = null;
        try {
            result = format.parse(param);
        } catch (ParseException e) {
        }
        return result;

    }

    public static Date parseDate(String param) {
        return parseWithPattern(param, DATE_PATTERN);
    }

    public static Date parseDateTime(String param) {
        return parseWithPattern(param, DATE_TIME_PATTERN);
    }

    public static Date yesterday() {
        return daysFromToday(-1);
    }

    public static Date tomorrow() {
        return daysFromToday(1);
    }

    public static Date now() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * Moves from the current moment, keeping the time of day: positive values go forward and
     * negative values go back. Adding to DAY_OF_YEAR rolls into the next or previous year when
     * needed.
     */
    public static Date daysFromToday(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysAgo);
        return calendar.getTime();
    }

    /**
     * Appends year, month, day, hour, minute and second. Each field below 10 gets a leading zero,
     * so month 3 is appended as 03. Each field reads the clock through its own current* call.
     */
    public static String currentTimestampString() {
        StringBuffer strBuf = new StringBuffer(EMPTY_PATTERN_X);
        strBuf.append(currentYear() + EMPTY_PATTERN_X)
                .append(currentMonth() < TEN ? "0" + currentMonth() + EMPTY_PATTERN_X : currentMonth()
                        + EMPTY_PATTERN_X)
                .append(currentDay() < TEN ? "0" + currentDay() + EMPTY_PATTERN_X : currentDay()
                        + EMPTY_PATTERN_X)
                .append(currentHour() < TEN ? "0" + currentHour() + EMPTY_PATTERN_X : currentHour()
                        + EMPTY_PATTERN_X)
                .append(currentMinute() < TEN ? "0" + currentMinute() + EMPTY_PATTERN_X : currentMinute()
                        + EMPTY_PATTERN_X)
                .append(currentSecond() < TEN ? "0" + currentSecond() + EMPTY_PATTERN_X : currentSecond()
                        + EMPTY_PATTERN_X);

        return strBuf.toString();
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so adding ONE gives 1 to 12.
     */
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + ONE;
    }

    public static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int currentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int currentSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * Returns one minus two in milliseconds. A parse failure gives 0, which looks the same as two
     * equal times.
     */
    public static long diffIsoSeconds(String one, String two) {
        long result = 0L;
        try {
            result = isoSecondFormat.parse(one).getTime() - isoSecondFormat.parse(two).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long diffWithFormat(String one, String two, SimpleDateFormat format) {
        long result = 0L;
        try {
            result = format.parse(one).getTime() - format.parse(two).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A parse failure returns 0, the same value as the epoch instant.
     */
    public static long isoToMillis(String isoTime) {
        long result = 0L;
        try {
            result = isoSecondFormat.parse(isoTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty string when the input can't be parsed.
     */
    public static String isoSecondToHourMinute(String isoSecondStr) {
        SimpleDateFormat format = isoSecondFormat;
        String value = "";
        try {
            Date date = format.parse(isoSecondStr);
            value = hmFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Integer division truncates toward zero: 1999 gives 1 and -1999 gives -1.
     */
    public static final long millisToSeconds(long millis) {
        return millis / MILLIS_PER_SECOND;
    }

    public static Date parseIsoSecond(String isoSecondStr) {
        Date date = null;
        try {
            date = isoSecondFormat.parse(isoSecondStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Equal times give false because the comparison is strict. A parse failure also gives false.
     */
    public static boolean isBeforeIso(String one, String two) {
        boolean result = false;
        try {
            result = isoSecondFormat.parse(one).compareTo(isoSecondFormat.parse(two)) < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isBeforeWithFormat(String one, String two, SimpleDateFormat format) {
        boolean result = false;
        try {
            result = format.parse(one).compareTo(format.parse(two)) < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both times are zeroed to midnight before subtracting, so 23:59 on one day and 00:01 on the
     * next count as 1 day. The result is first minus second, negative when first is earlier.
     */
    public static int daysBetween(Date first, Date second) {
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        c.setTime(first);
        d.setTime(second);
        clearTimeOfDay(c);
        clearTimeOfDay(d);

        return daysFromMillis(c.getTimeInMillis() - d.getTimeInMillis());
    }

    public static int daysBetweenWithFormat(String one, String two, SimpleDateFormat format) {
        Date first = null;
        Date second = null;
        try {
            first = format.parse(one);
            second = format.parse(two);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        c.setTime(first);
        d.setTime(second);
        clearTimeOfDay(c);
        clearTimeOfDay(d);

        return daysFromMillis(c.getTimeInMillis() - d.getTimeInMillis());
    }

    /**
     * No clearTimeOfDay step here, so the result is the raw millisecond difference, the same as
     * diffWithFormat.
     */
    public static long diffMillisWithFormat(String one, String two, SimpleDateFormat format) {
        Date first = null;
        Date second = null;
        try {
            first = format.parse(one);
            second = format.parse(two);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        c.setTime(first);
        d.setTime(second);

        return c.getTimeInMillis() - d.getTimeInMillis();
    }

    /**
     * Counts month boundaries and ignores the day: the last day of one month and the first of the
     * next are 1 apart. The result is first minus second; a first date in month index 2 of year
     * Y+1 against month index 10 of year Y gives 12 + 2 - 10 = 4.
     */
    public static int monthsBetween(Date first, Date second) {
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        c.setTime(first);
        d.setTime(second);
        clearTimeOfDay(c);
        clearTimeOfDay(d);

        int yearDiff = c.get(Calendar.YEAR) - d.get(Calendar.YEAR);
        return yearDiff * 12 + c.get(Calendar.MONTH) - d.get(Calendar.MONTH);
    }

    /**
     * Counts completed months regardless of argument order. Despite its name, lower holds the
     * later date. The year is borrowed when the later month or day falls short, and the +12 then
     * %12 keep monthDiff in 0 to 11. Example: earlier on day 10 of month index 0, later on day 5
     * of month index 2 in the same year: yearsInBetween stays 0, monthDiff = 14 - 0 - 1 = 13, and
     * 13 % 12 = 1, giving 1.
     */
    public static int fullMonthsBetween(Date a, Date b) {
        Calendar lower = Calendar.getInstance();
        Calendar higher = Calendar.getInstance();
        lower.setTime(a.after(b) ? a : b);
        higher.setTime(a.after(b) ? b : a);
        clearTimeOfDay(lower);
        clearTimeOfDay(higher);

        int yearsInBetween = lower.get(Calendar.YEAR) - higher.get(Calendar.YEAR);
        int months1 = lower.get(Calendar.MONTH);
        int months2 = higher.get(Calendar.MONTH);
        int day1 = lower.get(Calendar.DATE);
        int day2 = higher.get(Calendar.DATE);

        if (months1 < months2 || months1 == months2 && day1 < day2) {
            yearsInBetween--;
        }
        months1 += 12;
        int monthDiff = months1 - months2;
        if (day1 < day2) {
            monthDiff--;
        }
        monthDiff = monthDiff % 12;
        return Math.abs(yearsInBetween * 12 + monthDiff);
    }

    /**
     * Parse errors go to the caller. The day is ignored, and two dates in the same month return 1
     * rather than 0, so the smallest result is 1. Otherwise the result is the absolute count of
     * month boundaries.
     */
    public static int monthsBetweenDates(String strDate1, String strDate2) throws ParseException {

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(myFormat.parse(strDate1));
        calendar2.setTime(myFormat.parse(strDate2));

        int months = (calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR)) * 12
                + calendar2.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH);

        if (months == 0) {
            months = 1;
        } else {
            months = Math.abs(months);
        }

        return months;

    }

    /**
     * Truncates toward zero: 36 hours gives 1 and -36 hours gives -1.
     */
    public static int daysFromMillis(long millis) {
        return (int) (millis / 1000 / 60 / 60 / 24);
    }

    /**
     * Changes the passed Calendar in place. Using HOUR_OF_DAY rather than HOUR clears the time
     * without involving AM/PM.
     */
    public static void clearTimeOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A null formatter falls back to dayFormat. An empty formatted result falls back to millis
     * appended to EMPTY_PATTERN_X.
     */
    public static String formatMillis(SimpleDateFormat simpleDateFormat, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        String dateStr;

        if (simpleDateFormat == null) {
            dateStr = dayFormat.format(calendar.getTime());
        } else {
            dateStr = simpleDateFormat.format(calendar.getTime());
        }
        return TextUtils.isEmpty(dateStr) ? EMPTY_PATTERN_X +millis:dateStr;
    }

    /**
     * A null or empty pattern returns EMPTY_PATTERN_X without building a formatter.
     */
    public static String formatMillisWithPattern(String pattern, long millis) {
        if (TextUtils.isEmpty(pattern)) {
            return EMPTY_PATTERN_X;
        }
        SimpleDateFormat simple = new SimpleDateFormat(pattern);
        return simple.format(new Date(millis));
    }

    /**
     * Splits millis by successive subtraction: 3,725,000 ms gives hours 1, minutes 2, seconds 5
     * and less 0. Hours and minutes are appended only when positive and with no separator, so that
     * example gives "12" and 0 ms gives an empty string.
     */
    public static String formatDuration(long millis) {
        long hours = 0L;
        long minutes = 0L;
        long seconds = 0L;
        long less = 0L;

        Integer minuteFactor = 1000 * 60;
        Integer secondFactor = 1000;
        Integer hourFactor = minuteFactor * 60;
        hours = millis / hourFactor;
        minutes = (millis - (hours * hourFactor)) / minuteFactor;
        seconds = (millis - (hours * hourFactor) - (minutes * minuteFactor)) / secondFactor;
        less = millis - (hours * hourFactor) - (minutes * minuteFactor) - (seconds * secondFactor);

        StringBuffer buffer = new StringBuffer();
        if (hours > 0) {
            buffer.append(hours + "");
        }

        if (minutes > 0) {
            buffer.append(minutes + "");
        }

        return buffer.toString();
    }

    /**
     * Exact string equality with today's yyyy-MM-dd, so the input must match that layout including
     * leading zeros. A null date throws.
     */
    public static boolean isToday(String date) {
        return date.equals(dayFormat.format(now().getTime()));
    }

    /**
     * Calendar.add keeps the result inside the target month, so the 31st plus one month lands on
     * the 30th in a 30-day month.
     */
    public static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static final long secondsToMillis(long seconds) {
        return seconds * MILLIS_PER_SECOND;
    }

    /** The day (DATE_PATTERN) of an isoSecondFormat time; "" when it can't be read. */
    public static String formatDate(String isoSecond) {
        // The null check comes first because parseIsoSecond catches only ParseException, and a
        // null string would otherwise throw.
        Date date = isoSecond == null ? null : parseIsoSecond(isoSecond);
        return date == null ? "" : formatDate(date);
    }

    /** formatDefaultPattern of an isoSecondFormat time; "" when it can't be read. */
    public static String formatDefaultPattern(String isoSecond) {
        Date date = isoSecond == null ? null : parseIsoSecond(isoSecond);
        return date == null ? "" : formatDefaultPattern(date);
    }
}
