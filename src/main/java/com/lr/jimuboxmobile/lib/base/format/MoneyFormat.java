/*
 * Formats money amounts and rates held as BigDecimal into display text and does small BigDecimal
 * arithmetic for them. The text forms are grouped two-decimal amounts, percent text from
 * fractional rates, and amounts scaled into 万, 千 or 百万 units with Chinese suffixes. Most
 * formatters go through DecimalFormat built from the ",###,##0.00" or "0.00" patterns, then trim a
 * trailing ".00" or a trailing zero by plain string checks. The double-based arithmetic helpers
 * convert through Double.toString, and add, subtract and multiply map a null operand to zero.
 * Comparison helpers use compareTo, so 1.0 and 1.00 count as equal. The class keeps no instance
 * state, and its two static DecimalFormat objects are shared by every caller.
 */
package com.lr.jimuboxmobile.lib.base.format;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyFormat {
    public static final String MILLION_TEXT = "1000000";

    /**
     * DEFAULT_AMOUNT_TEXT is both the fallback text for null input and the "0.00" pattern passed
     * to DecimalFormat elsewhere, so changing it changes output formatting as well as defaults.
     */
    private static final String DEFAULT_AMOUNT_TEXT = "0.00";
    private static final String FALLBACK_AMOUNT_TEXT = "0.00";
    private static final String ONE_DECIMAL_PATTERN = "0.0";
    private static final String FOUR_DECIMAL_PATTERN = "0.0000";
    private static final String ZERO_TEXT = "0";
    private static final String DEFAULT_PRICE_TEXT = "0.00";
    private static final String TEN_THOUSAND_TEXT = "10000";
    private static final String ONE_HUNDRED_TEXT = "100";
    /**
     * A comma every three integer digits, at least one integer digit and exactly two decimals:
     * 1234.5 formats as "1,234.50".
     */
    private static final String GROUPED_PATTERN = ",###,##0.00";
    private static final int SCALE_TWO = 2;
    /**
     * Shared by the BigDecimal formatters. Methods that need another rounding mode clone it first,
     * so its default HALF_EVEN mode stays in place for every other caller.
     */
    private static final DecimalFormat GROUPED_FORMAT = new DecimalFormat(GROUPED_PATTERN);
    /**
     * A second, non-final instance with the same pattern, used only by the float and double
     * grouped formatters near the end of the class.
     */
    private static DecimalFormat groupedFormatter = new DecimalFormat(GROUPED_PATTERN);

    public static final BigDecimal TEN_THOUSAND = new BigDecimal(TEN_THOUSAND_TEXT);
    public static final BigDecimal ONE_THOUSAND = new BigDecimal("1000");
    public static final BigDecimal ONE_HUNDRED = new BigDecimal(ONE_HUNDRED_TEXT);
    public static final BigDecimal TEN = new BigDecimal("10");
    public static final BigDecimal ONE_MILLION = new BigDecimal(MILLION_TEXT);

    /**
     * All members are static; the protected constructor still allows subclassing.
     */
    protected MoneyFormat() {
    }

    public static String formatAmount(BigDecimal value) {
        if (value == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        return GROUPED_FORMAT.format(value);
    }

    /**
     * Grouped two decimals, then drops ".00" for whole values: 1234 gives "1,234", while 1234.5
     * keeps "1,234.50".
     */
    public static String formatAmountTrimmed(BigDecimal value) {
        if (value == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        String formatted = GROUPED_FORMAT.format(value);
        if (formatted.endsWith(".00")) {
            formatted = formatted.substring(0, formatted.length() - 3);
        }
        return formatted;
    }

    public static String formatAmountPlain(BigDecimal value) {
        return formatAmountWithRounding(value, false);
    }

    /**
     * With round true, the cloned format truncates: 1.239 gives "1.23". With round false it keeps
     * HALF_EVEN: 1.225 gives "1.22" and 1.235 gives "1.24". Null yields "0", not "0.00".
     */
    public static String formatAmountWithRounding(BigDecimal value, boolean round) {
        if (value == null) {
            return ZERO_TEXT;
        }
        // A copy takes the mode, so the shared format keeps its default for the other methods.
        DecimalFormat format = (DecimalFormat) GROUPED_FORMAT.clone();
        if (round) {
            format.setRoundingMode(RoundingMode.DOWN);
        }
        return format.format(value);
    }

    public static String formatAmountDefault(BigDecimal value) {
        return formatAmountWithRounding(value, false);
    }

    public static String formatAmountOrDefault(BigDecimal value, String fallback) {
        // The fallback is only read when value is null, so it must be non-null in that case. A
        // null value with an empty fallback falls through and returns "0".
        if (value == null && !fallback.isEmpty()) {
            return fallback;
        }
        return formatAmountWithRounding(value, false);
    }

    public static String formatAmountFromString(String value) {
        // Throws NumberFormatException for text that is not a decimal number, and fails on null.
        return formatAmountWithRounding(new BigDecimal(value), false);
    }

    public static String formatAmountHalfUp(BigDecimal value) {
        if (value == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        DecimalFormat format = (DecimalFormat) GROUPED_FORMAT.clone();
        // HALF_UP rounds 2.345 to "2.35", where the shared HALF_EVEN format would give "2.34".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String formatAmountTwoDecimals(BigDecimal value) {
        if (value == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        // The "0.00" pattern has no grouping, so 1234.5 gives "1234.50".
        DecimalFormat df = new DecimalFormat(DEFAULT_AMOUNT_TEXT);
        return df.format(value);
    }

    public static String formatWanAmount(BigDecimal value) {
        if (value == null) {
            return null;
        }
        // Negative amounts show as "0.00" and null returns null, unlike most methods here.
        if (isGreater(BigDecimal.ZERO, value)) {
            return DEFAULT_AMOUNT_TEXT;
        }
        // Division rounds HALF_UP to two places: 123456 gives 12.35 and shows "12.35", and 50000
        // gives 5.00, which is trimmed to "5".
        BigDecimal wanAmount = divideAmounts(value, TEN_THOUSAND);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(DEFAULT_AMOUNT_TEXT);

        String formatted = decimalFormat.format(wanAmount);
        if (formatted.endsWith(".00")) {
            formatted = formatted.substring(0, formatted.length() - 3);
        }
        return formatted;
    }

    public static String formatAmountPatternTwo(BigDecimal value) {
        if (value == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(DEFAULT_AMOUNT_TEXT);

        return decimalFormat.format(value);
    }

    public static String formatPercentTrimmed(BigDecimal value) {
        if (value == null) {
            return null;
        }
        // Treats the input as a fraction, turns it into percent points, and truncates to two
        // places. 0.0856 gives "8.56", 0.085 gives 8.50 and then "8.5", and 0.08 gives 8.00 and
        // then "8".
        BigDecimal rate = value.multiply(ONE_HUNDRED);
        String result = String.valueOf(divideScaleOne(rate, SCALE_TWO));
        if (result.endsWith(".00")) {
            return result.substring(0, result.length() - 3);
        }
        if (result.endsWith("0")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String formatPercentValue(BigDecimal value) {
        if (value == null) {
            return null;
        }
        // Same scaling without trimming: 0.08 gives "8.00".
        BigDecimal rate = value.multiply(ONE_HUNDRED);
        return String.valueOf(divideScaleOne(rate, SCALE_TWO));
    }

    public static String formatPercentTrimOneZero(BigDecimal value) {
        if (value == null) {
            return null;
        }
        BigDecimal rate = value.multiply(ONE_HUNDRED);
        // Only one trailing zero is removed, so 0.08 gives "8.0" and 0.085 gives "8.5".
        String result = String.valueOf(divideScaleOne(rate, SCALE_TWO));
        if (result.endsWith("0")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static BigDecimal percentValueDecimal(BigDecimal value) {
        if (value == null) {
            return null;
        }
        BigDecimal rate = value.multiply(ONE_HUNDRED);
        return divideScaleOne(rate, SCALE_TWO);
    }

    public static String formatPercentNoZeros(BigDecimal value) {
        if (value == null) {
            return null;
        }
        // No ×100 here. The value is rounded HALF_UP to two places, then ".00" or a single
        // trailing zero is dropped: 12.345 gives "12.35", 12.50 gives "12.5", and 12 gives "12".
        String rate = String.valueOf(divideByOne(value, SCALE_TWO));
        if (rate.endsWith(".00")) {
            rate = rate.substring(0, rate.length() - 3);
        } else if (rate.endsWith("0")) {
            rate = rate.substring(0, rate.length() - 1);
        }
        return rate;
    }

    public static String formatScaledTwo(BigDecimal value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(divideByOne(value, SCALE_TWO));
    }

    public static String formatPlainTrimmed(BigDecimal value) {
        if (value == null) {
            return null;
        }
        // Uses the value's own scale, so only a fraction of exactly ".00" or ".0" is removed.
        // "1.50" stays as it is, and "3.0" becomes "3".
        String result = value.toString();
        if (result.endsWith(".00")) {
            result = result.substring(0, result.length() - 3);
        } else if (result.endsWith(".0")) {
            result = result.substring(0, result.length() - 2);
        }
        return result;
    }

    public static BigDecimal maxAmount(BigDecimal[] amounts) {
        // Starts from index 0 and replaces the current maximum whenever an element is greater or
        // equal, so among equal maxima the last one wins. An empty array fails on amounts[0].
        int max = 0;
        for (int i = 1, len = amounts.length; i < len; i++) {
            if (!isGreater(amounts[max], amounts[i])) {
                max = i;
            }
        }
        return amounts[max];
    }

    public static String formatAmountAdaptive(BigDecimal value) {
        DecimalFormat decimalFormat;

        if (value == null)
            return DEFAULT_AMOUNT_TEXT;

        // Chooses the pattern from the number of fraction digits in toString. Three or more
        // digits, trailing zeros included, gives four decimals: 1.234 gives "1.2340" and 1.100
        // gives "1.1000". Otherwise two decimals: 1.5 gives "1.50".
        String[] values = value.toString().split("\\.");
        if (values.length == 2) {
            if (values[1] != null && values[1].length() >= 3) {
                decimalFormat = new DecimalFormat(FOUR_DECIMAL_PATTERN);
            } else {
                decimalFormat = new DecimalFormat(DEFAULT_AMOUNT_TEXT);
            }
        } else {
            decimalFormat = new DecimalFormat(DEFAULT_AMOUNT_TEXT);
        }
        return decimalFormat.format(value);
    }

    private static String formatWithPattern(BigDecimal value, String pattern) {
        if (value == null) {
            // For null, the pattern text itself is returned, so callers get "0.00", "0.0000" or
            // "0.0".
            return pattern;
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(value);
    }

    private static String formatDoublePattern(double value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(value);
    }

    public static String formatAmountTwoPlaces(BigDecimal value) {
        return formatWithPattern(value, DEFAULT_AMOUNT_TEXT);
    }

    public static String formatDouble(double value) {
        return formatDoublePattern(value, DEFAULT_AMOUNT_TEXT);
    }

    public static String formatAmountFourDecimals(BigDecimal value) {
        return formatWithPattern(value, FOUR_DECIMAL_PATTERN);
    }

    public static String formatFourDecimalsDouble(double value) {
        // new BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
        // 0.1000000000000000055…, which four decimals still show as "0.1000".
        return formatWithPattern(new BigDecimal(value), FOUR_DECIMAL_PATTERN);
    }

    public static String formatFourDecimalsString(String value) {
        return formatWithPattern(new BigDecimal(value), FOUR_DECIMAL_PATTERN);
    }

    public static String formatAmountOneDecimal(BigDecimal value) {
        return formatWithPattern(value, ONE_DECIMAL_PATTERN);
    }

    public static String formatFloatTrimmed(float value) {
        // Trims only a ".0" ending: 3.0f gives "3" and 3.5f gives "3.5".
        String s = String.valueOf(value);
        if (s.endsWith(".0")) {
            return s.substring(0, s.length() - 2);
        }
        return s;
    }

    public static String formatIntegerPart(BigDecimal value) {
        if (value == null) {
            return ZERO_TEXT;
        }
        // Takes the grouped text up to the decimal point: 1234.56 gives "1,234". This relies on
        // the formatted text containing '.', which depends on the default locale's decimal
        // separator.
        String s = GROUPED_FORMAT.format(value);
        int idx = s.indexOf(".");
        return s.substring(0, idx);
    }

    public static String formatIntegerPartDouble(double value) {
        // Also true for -0.0, which compares equal to 0.0.
        if (value == 0.0) {
            return ZERO_TEXT;
        }
        String s = GROUPED_FORMAT.format(value);
        int idx = s.indexOf(".");
        return s.substring(0, idx);
    }

    public static String formatDecimalPart(BigDecimal value) {
        if (value == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        // Returns the two digits after the point: 1234.56 gives "56". Null returns "0.00", not a
        // two-digit part.
        String s = GROUPED_FORMAT.format(value);
        int idx = s.indexOf(".");
        return s.substring(idx + 1, s.length());
    }

    public static String removePercentSign(String yearRate) {
        if (yearRate != null) {
            // replaceAll takes a regex, but '%' has no special meaning, so every percent sign is
            // removed: "8.5%" gives "8.5". Null gives "".
            return yearRate.replaceAll("%", "");
        }
        return "";
    }

    public static String formatPercentWithSign(@NonNull BigDecimal value) {
        // 0.0856 becomes 8.56 and shows as "8.56%", rounded HALF_EVEN by the "0.00" pattern.
        return formatAmountTwoPlaces(value.multiply(new BigDecimal(100))) + "%";
    }

    public static String formatPercentNumber(BigDecimal value) {
        return formatAmountTwoPlaces(value.multiply(new BigDecimal(100)));
    }

    public static String formatPercentDouble(double value) {
        // The double is taken at its exact binary value before the ×100, unlike the
        // Double.toString route used by the arithmetic helpers.
        return formatAmountTwoPlaces(new BigDecimal(value).multiply(new BigDecimal(100))) + "%";
    }

    public static String formatPercentOneDecimal(@NonNull BigDecimal value) {
        // One decimal: 0.0856 becomes 8.56, which shows as "8.6%".
        return formatAmountOneDecimal(value.multiply(new BigDecimal(100))) + "%";
    }

    public static String formatPercentOneNumber(@NonNull BigDecimal value) {
        return formatAmountOneDecimal(value.multiply(new BigDecimal(100)));
    }

    public static String formatWanOrPlain(BigDecimal amount) {
        if (amount == null) {
            return ZERO_TEXT;
        }
        // compareTo != -1 means the amount is at least 10000. 123456 gives 12.35 and then
        // "12.35万", 20000 gives "2万", and 9999 stays as "9999".
        if (amount.compareTo(TEN_THOUSAND) != -1) {
            BigDecimal resultAmount = divideAmounts(amount, TEN_THOUSAND);
            return formatAmountPatternTrimmed(resultAmount) + "万";
        }

        return formatAmountPatternTrimmed(amount);
    }

    public static String formatWanAmountNoCents(BigDecimal amount) {
        if (amount == null) {
            return ZERO_TEXT;
        }
        // Divides by 10000 with HALF_UP at two places and keeps two decimals: 12345 gives "1.23".
        BigDecimal wanAmount = divideAmounts(amount, TEN_THOUSAND);
        return formatAmountTwoPlaces(wanAmount);
    }

    public static String formatAmountPatternTrimmed(BigDecimal amount) {
        if (amount == null) {
            return DEFAULT_AMOUNT_TEXT;
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(DEFAULT_AMOUNT_TEXT);
        String s = decimalFormat.format(amount);
        // No grouping, and only an exact ".00" is trimmed: 1500 gives "1500" and 12.30 stays
        // "12.30".
        return s.endsWith(".00") ? s.substring(0, s.length() - 3) : s;
    }

    public static BigDecimal ceilAmount(@NonNull BigDecimal value) {
        // Truncates toward zero at scale 0, then adds one if anything was cut off. For positive
        // input that is the ceiling: 2.1 gives 3, and 2 stays 2.
        BigDecimal result = divideScaleOne(value, 0);
        if (value.compareTo(result) == 0) {
            return result;
        }
        return result.add(BigDecimal.ONE);
    }

    public static String formatAmountStringNullable(String value) {
        if (value == null) {
            return DEFAULT_PRICE_TEXT;
        }
        // "1500.00" gives "1500". Non-numeric text throws NumberFormatException.
        return formatAmountPatternTrimmed(new BigDecimal(value));
    }

    public static BigDecimal addDoubles(double b1, double b2) {
        // Going through Double.toString uses the shortest decimal text of each double, so 0.1 +
        // 0.2 gives exactly 0.3, not the binary sum.
        return addAmounts(new BigDecimal(Double.toString(b1)), new BigDecimal(Double.toString(b2)));
    }

    public static BigDecimal addAmounts(BigDecimal b1, BigDecimal b2) {
        // A null operand makes the whole result zero, not the other operand.
        if (b1 == null || b2 == null) {
            return BigDecimal.ZERO;
        }
        return b1.add(b2);
    }

    public static BigDecimal subtractDoubles(double b1, double b2) {
        return subtractAmounts(new BigDecimal(Double.toString(b1)), new BigDecimal(Double.toString(b2)));
    }

    public static BigDecimal subtractAmounts(BigDecimal b1, BigDecimal b2) {
        if (b1 == null || b2 == null) {
            return BigDecimal.ZERO;
        }
        return b1.subtract(b2);
    }

    public static BigDecimal multiplyDoubles(double b1, double b2) {
        return multiplyAmounts(new BigDecimal(Double.toString(b1)), new BigDecimal(Double.toString(b2)));
    }

    public static BigDecimal multiplyAmounts(BigDecimal b1, BigDecimal b2) {
        if (b1 == null || b2 == null) {
            return BigDecimal.ZERO;
        }
        return b1.multiply(b2);
    }

    public static BigDecimal divideDoubles(double b1, double b2) {
        return divideDoublesScaled(b1, b2, 2);
    }

    /**
     * Two places, HALF_UP: 2 / 3 gives 0.67, and 1 / 3 gives 0.33.
     */
    public static BigDecimal divideAmounts(BigDecimal b1, BigDecimal b2) {
        return divideAmountsScaled(b1, b2, 2);
    }

    public static BigDecimal divideDoublesScaled(double b1, double b2, int scale) {
        // The scale check runs before any division. A zero b2 still throws ArithmeticException
        // from divide, unlike divideAmountsScaled.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal a1 = new BigDecimal(Double.toString(b1));
        BigDecimal a2 = new BigDecimal(Double.toString(b2));
        return a1.divide(a2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divideAmountsScaled(@NonNull BigDecimal b1, @NonNull BigDecimal b2, int scale) {
        // A zero divisor, at any scale such as 0.00, returns zero instead of throwing.
        if (isEqual(b2, BigDecimal.ZERO)) {
            return BigDecimal.ZERO;
        }
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divideAmountsScaleOne(@NonNull BigDecimal b1, @NonNull BigDecimal b2, int scale) {
        // Truncates with no zero check: 10 / 3 at scale 2 gives 3.33, and a zero b2 throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal divideDoubleByOne(double b1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal a1 = new BigDecimal(Double.toString(b1));
        BigDecimal a2 = new BigDecimal("1");
        return a1.divide(a2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divideByOne(@NonNull BigDecimal b1, int scale) {
        // Dividing by one only rescales: 1.235 at scale 2 gives 1.24, using HALF_UP.
        BigDecimal a2 = new BigDecimal("1");
        return b1.divide(a2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static int divideToInt(@NonNull BigDecimal b1, int scale) {
        // Rounds HALF_UP at the given scale, then intValue drops any fraction: 2.5 at scale 0
        // gives 3, and 2.57 at scale 1 gives 2.6 and then 2.
        return divideByOne(b1, scale).intValue();
    }

    public static BigDecimal divideScaleOne(@NonNull BigDecimal b1, int scale) {
        BigDecimal a2 = new BigDecimal("1");
        // Rescales toward zero: 1.239 at scale 2 gives 1.23, and -1.239 gives -1.23.
        return b1.divide(a2, scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal divideStringScaled(String value, int scale) {
        BigDecimal temp = new BigDecimal("1");
        BigDecimal number = new BigDecimal(value);
        return number.divide(temp, scale, BigDecimal.ROUND_DOWN);
    }
    //其他除法
    public static BigDecimal divideByOneRounded(@NonNull BigDecimal b1,int roundingMode, int scale) {
        BigDecimal a2 = new BigDecimal("1");
        // Rescales the value with the caller's legacy BigDecimal rounding mode
        return b1.divide(a2, scale, roundingMode);
    }

    public static String formatDivided(@NonNull BigDecimal b1, int scale) {
        // Truncate, then trim ".00": 12.9 at scale 0 gives "12", and 12.349 at scale 1 gives
        // "12.30".
        return formatAmountPatternTrimmed(divideScaleOne(b1, scale));
    }

    public static BigDecimal minAmount(@NonNull BigDecimal v1, @NonNull BigDecimal v2) {
        return v1.min(v2);
    }

    public static String formatStringAmount(String value) {
        // TextUtils.isEmpty covers both null and "", and both return "0.00". Any other text must
        // parse as a number.
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        return GROUPED_FORMAT.format(new BigDecimal(value));
    }

    public static boolean isGreaterStrings(@NonNull String b1, @NonNull String b2) {
        return isGreater(new BigDecimal(b1), new BigDecimal(b2));
    }

    public static boolean isGreater(@NonNull BigDecimal b1, @NonNull BigDecimal b2) {
        return b1.compareTo(b2) > 0;
    }

    public static boolean isGreaterOrEqualStrings(@NonNull String b1, @NonNull String b2) {
        return new BigDecimal(b1).compareTo(new BigDecimal(b2)) >= 0;
    }

    public static boolean isGreaterOrEqual(@NonNull BigDecimal v1, @NonNull BigDecimal v2) {
        return v1.compareTo(v2) >= 0;
    }

    public static boolean isEqualStrings(@NonNull String b1, @NonNull String b2) {
        return isEqual(new BigDecimal(b1), new BigDecimal(b2));
    }

    public static boolean isEqual(@NonNull BigDecimal b1, @NonNull BigDecimal b2) {
        return b1.compareTo(b2) == 0;
    }

    public static boolean isDivisible(@NonNull String b1, @NonNull String b2) {
        // Divisible when the remainder is exactly zero at any scale: "10" and "2.5" give true. A
        // zero divisor throws ArithmeticException.
        return new BigDecimal(b1).remainder(new BigDecimal(b2)).compareTo(BigDecimal.ZERO) == 0;
    }

    public static String formatSignedFloat(float value) {
        if (value > 0) {
            // Only positive values get a "+": 1234.5f gives "+1,234.50". Zero has no sign, and
            // negatives keep the "-" from the format. The float is widened to double before
            // formatting.
            return "+" + groupedFormatter.format(value);
        }
        return groupedFormatter.format(value);
    }

    public static String formatFloat(float value) {
        return groupedFormatter.format(value);
    }

    public static String formatDoubleGrouped(double value) {
        return groupedFormatter.format(value);
    }

    /**
     * 获取百分比额
     *
     * @param totalAmount BigDecimal  分母
     * @param part        BigDecimal 分子
     * @return int 百分比额 ,如：90,表示90%
     */
    public static final int percentOf(@NonNull BigDecimal totalAmount, @NonNull BigDecimal part) {
        // A zero total returns 0 instead of dividing.
        if (totalAmount.compareTo(new BigDecimal(0)) != 0)  {
//以乘代除
            int percent = divideToInt(part.multiply(new BigDecimal("100")).divide(totalAmount, 0,BigDecimal.ROUND_DOWN), 0);
            // Part×100/total is truncated to a whole number and capped at 100: 3 of 4 gives 75,
            // and 5 of 4 gives 125, which becomes 100.
            return percent > 100 ? 100 : percent;
        } else {
            return 0;
        }
    }

    public static String formatWanWithSuffix(@NonNull BigDecimal amount, boolean needTrim) {
        String amount2;
        // Amounts of 100,000,000 or more return the fixed text "无限额".
        if (amount.compareTo(new BigDecimal(100000000)) < 0) {
            // HALF_UP to two places in units of 10000: 123456 gives 12.35 and then "12.35万".
            BigDecimal wanAmount = divideAmountsScaled(amount, new BigDecimal(10000), 2);
            BigDecimal displayAmount = wanAmount;
            if (needTrim) {
                if (displayAmount.toString().endsWith(".0")) {
                    displayAmount = divideAmountsScaled(wanAmount, BigDecimal.ONE, 0);
                }
            }
            amount2 = displayAmount + "万";
        } else {
            amount2 = "无限额";
        }

        return amount2;
    }

    public static String formatScaledWan(@NonNull BigDecimal tempValue, int scale, boolean previewRepayBid) {
        String temp;
        // From 1,000,000 up, the value is shown in 10000s, truncated to scale places and then
        // formatted grouped with DOWN rounding. For 1,234,567 at scale 2 this gives 123.45 and
        // then "123.45". The 万 suffix is added only when previewRepayBid is true, so without it
        // the divided number has no unit.
        if (isGreaterOrEqual(tempValue, new BigDecimal(MILLION_TEXT))) {
            temp = divideAmountsScaleOne(tempValue, new BigDecimal(TEN_THOUSAND_TEXT), scale).toString();
            temp = formatAmountWithRounding(new BigDecimal(temp), true);
            if (previewRepayBid) {
                temp = temp + "万";
            }
        } else {
            // Below the threshold the raw amount is formatted grouped and truncated: 999999.999
            // gives "999,999.99".
            temp = formatAmountWithRounding(tempValue, true);
        }
        return temp;
    }

    public static BigDecimal roundToLeadingDigits(@NonNull BigDecimal amount) {
        // Non-positive amounts return 0. Only the integer part is used, so any fraction is
        // dropped.
        if (amount.floatValue() > 0) {
            String amountString = amount + "";

            if (amountString.contains(".")) {
                amountString = amountString.split("\\.")[0];
            }

            if (!amountString.isEmpty()) {
                String result = amountString;//取整后的字符串,保留最高位,其余位置0
                int length = amountString.length();//原来的总位数
                // Keeps the leading digit for 3 to 5 integer digits: 567 gives 500, 5678 gives
                // 5000, and 56789 gives 50000. One or two digits stay as they are: 56.7 gives 56.
                // Six or more digits keep all but the last four: 1234567 gives 1230000.
                switch (length) {
                    case 5:
                        result = amountString.substring(0, 1) + "0000.00";
                        break;
                    case 4:
                        result = amountString.substring(0, 1) + "000.00";
                        break;
                    case 3:
                        result = amountString.substring(0, 1) + "00.00";
                        break;
                    case 2:
                    case 1:
                        //如果只是十位数或者只是个位数不变
                        break;
                    default:
                        result = amountString.substring(0, amountString.length() - 4) + "0000.00";
                }
                return new BigDecimal(result);
            }
        }
        return new BigDecimal(0);
    }

    public static BigDecimal ceilToCent(@NonNull BigDecimal amount) {
        // Rounds to cents with the non-grouped "0.00" pattern (HALF_EVEN), then adds a cent if
        // that rounded down: 1.231 gives 1.23 and then 1.24, and 1.236 gives 1.24 unchanged.
        BigDecimal result = new BigDecimal(formatAmountTwoPlaces(amount));
        if (result.compareTo(amount) < 0) {
            return result.add(new BigDecimal("0.01"));
        }
        return result;
    }

    public static String formatYiWithSuffix(@NonNull BigDecimal amount, boolean previewRepayBid) {
        String amountText;
        if (isGreaterOrEqual(amount, new BigDecimal(MILLION_TEXT))) {
            // Same steps as formatScaledWan, but in units of 1,000,000 and always two places:
            // 2,345,678 gives 2.34 and then "2.34百万" when the suffix flag is set.
            amountText = divideAmountsScaleOne(amount, new BigDecimal(MILLION_TEXT), 2).toString();
            amountText = formatAmountWithRounding(new BigDecimal(amountText), true);
            if (previewRepayBid) {
                amountText = amountText + "百万";
            }
        } else {
            amountText = formatAmountWithRounding(amount, true);
        }
        return amountText;
    }

    public static BigDecimal integralQuotient(@NonNull BigDecimal dividend, @NonNull BigDecimal divisor) {
        // Whole-number quotient: 7 / 2 gives 3. A zero divisor throws ArithmeticException.
        return dividend.divideToIntegralValue(divisor);
    }

    /**
     * 验证可除最小倍
     *
     * @param miniumumInvest
     * @param amount
     * @return true 可除最小倍
     */
    public static boolean isDivisibleAmount(BigDecimal miniumumInvest, BigDecimal amount) {
        // A zero amount returns true before remainder, which would throw on a zero divisor.
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            return true;
        }
        // Tests whether miniumumInvest is a multiple of amount: 1000 and 100 give true, and 1000
        // and 300 give false.
        return (miniumumInvest.remainder(amount).compareTo(new BigDecimal(0)) == 0);
    }

    public static BigDecimal pickSmaller(@NonNull BigDecimal v1, @NonNull BigDecimal v2) {
        // v1 is returned only when v2 is strictly greater, so on a tie v2 is returned.
        if (isGreater(v2, v1)) {
            return v1;
        }
        return v2;
    }

    public static String formatYuanText(BigDecimal amount) {
        if (amount == null) {
            return DEFAULT_AMOUNT_TEXT + "元";
        }
        // Order matters: the "无限额" cap at 1,000,000,000 is checked first, then 万, then 千, and
        // plain 元 last.
        if (isGreaterOrEqual(amount, new BigDecimal(1000000000))) {
            return "无限额";
        }
        if (isGreaterOrEqual(amount, TEN_THOUSAND)) {
            // The amount is truncated to whole 10000s: 25,999 gives 2 and then "2万元".
            return String.format("%s万元", formatAmountPatternTrimmed(divideAmountsScaleOne(amount, TEN_THOUSAND, 0)));
        }
        if (isGreaterOrEqual(amount, ONE_THOUSAND)) {
            // Whole thousands, truncated: 2,500 gives "2千元".
            return String.format("%s千元", formatAmountPatternTrimmed(divideAmountsScaleOne(amount, ONE_THOUSAND, 0)));
        }
        // Smaller amounts are grouped and trimmed: 500 gives "500元", and 999.5 gives "999.50元".
        return String.format("%s元", formatAmountTrimmed(amount));
    }
}
