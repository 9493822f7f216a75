/*
 * Calls the static helpers of MoneyFormat, DecimalUtils, StringUtils and MiscUtils with literal
 * BigDecimal and string inputs, and compares exact output strings or values. Inputs such as 1.235
 * and 1.239 sit on a rounding boundary, so half-up rounding and truncation give different results.
 * Other cases pass null or zero to fix the fallback results.
 */
package com.lr.jimuboxmobile.lib.base.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The amount, rate and input rules the invest, transfer and recharge screens rest on, called the way
 * those screens call them.
 */
public class MoneyFormatRulesTest {

    /**
     * A BigDecimal built from a string keeps the scale as written, and BigDecimal.equals compares
     * scale, so the assertions below on d() values also fix the scale.
     */
    private static BigDecimal d(String value) {
        return new BigDecimal(value);
    }

    @Test
    public void amountsAreGroupedWithTwoPlacesAndTruncationDoesNotLeak() {
        // 1234567.891 is grouped by thousands and rounded to two places; null prints as 0.00.
        assertEquals("1,234,567.89", MoneyFormat.formatAmount(d("1234567.891")));
        assertEquals("0.00", MoneyFormat.formatAmount(null));
        // formatMoney leaves a whole amount without decimals but pads 1200.5 to two places.
        assertEquals("1,200", DecimalUtils.formatMoney(d("1200")));
        assertEquals("1,200.50", DecimalUtils.formatMoney(d("1200.5")));
        // the truncating variant must not change how every other amount is rounded afterwards
        assertEquals("1.23", MoneyFormat.formatAmountWithRounding(d("1.239"), true));
        assertEquals("1.24", MoneyFormat.formatAmount(d("1.239")));
        assertEquals("1.24", MoneyFormat.formatAmountHalfUp(d("1.235")));
        assertEquals("1.24", MoneyFormat.formatAmountDefault(d("1.239")));
    }

    @Test
    public void calculationsTruncateRoundAndTolerateMissingValues() {
        // a holding is offered truncated, never rounded up past what is held
        assertEquals(d("1.23"), DecimalUtils.roundDown(d("1.239"), 2));
        assertEquals(d("1.24"), DecimalUtils.round(d("1.235"), 2));
        // 7 / 3 at scale 2 is 2.33; dividing by zero returns ZERO instead of throwing.
        assertEquals(d("2.33"), DecimalUtils.div(d("7"), d("3"), 2));
        assertEquals(BigDecimal.ZERO, DecimalUtils.div(d("7"), BigDecimal.ZERO, 2));
        // A null operand gives ZERO, not 100, for both sub and mul.
        assertEquals(BigDecimal.ZERO, DecimalUtils.sub(d("100"), null));
        assertEquals(BigDecimal.ZERO, DecimalUtils.mul(null, d("100")));
        // isEqual compares by value: 0.085 × 100 is 8.500 at scale 3, which equals 8.5.
        assertTrue(DecimalUtils.isEqual(d("8.5"), DecimalUtils.mul(d("0.085"), DecimalUtils.HUNDRED)));
        assertTrue(DecimalUtils.isGreater(d("100.01"), d("100")));
        // coupon profit as SetInvestActivity works it out: 5000 at 100 per ten thousand, coupon 1% over 10%
        BigDecimal interest = DecimalUtils.divide(DecimalUtils.mul(d("5000"), d("100")), DecimalUtils.TEN_THOUSAND, 2);
        BigDecimal profit = DecimalUtils.round(DecimalUtils.div(
                DecimalUtils.mul(interest, DecimalUtils.mul(d("1"), DecimalUtils.TEN_THOUSAND)),
                DecimalUtils.mul(d("10"), DecimalUtils.TEN_THOUSAND), 6), 2);
        assertEquals(d("5.00"), profit);
    }

    @Test
    public void ratesAreShownAsTrimmedPercentages() {
        // Trailing zeros are trimmed: 0.125 becomes 12.5 and 0.12 becomes 12.
        assertEquals("12.34", MoneyFormat.formatPercentTrimmed(d("0.1234")));
        assertEquals("12.5", MoneyFormat.formatPercentTrimmed(d("0.125")));
        assertEquals("12", MoneyFormat.formatPercentTrimmed(d("0.12")));
        assertEquals("12.34%", MoneyFormat.formatPercentWithSign(d("0.1234")));
        // formatRate rounds 12.345 up to 12.35 and trims 8.10 to 8.1.
        assertEquals("12.35", DecimalUtils.formatRate(d("12.345")));
        assertEquals("8.1", DecimalUtils.formatRate(d("8.10")));
        // null goes through formatPercentTrimmed and then toDisplayString, which shows "--".
        assertEquals("--", StringUtils.toDisplayString(MoneyFormat.formatPercentTrimmed(null)));
    }

    @Test
    public void largeAmountsSwitchToTenThousandUnits() {
        // 12345 / 10000 = 1.2345, shown as 1.23 with the 万 suffix; 100000000 shows a fixed text
        // instead of a number.
        assertEquals("1.23万", MoneyFormat.formatWanWithSuffix(d("12345"), false));
        assertEquals("无限额", MoneyFormat.formatWanWithSuffix(d("100000000"), false));
        // Whole units are truncated: 15999 gives 1 of the ten-thousand unit and 1999 gives 1 of
        // the thousand unit, while 999.5 keeps two places.
        assertEquals("1万元", MoneyFormat.formatYuanText(d("15999")));
        assertEquals("1千元", MoneyFormat.formatYuanText(d("1999")));
        assertEquals("999.50元", MoneyFormat.formatYuanText(d("999.5")));
        // 123456 / 10000 = 12.3456, rounded to 12.35.
        assertEquals("12.35", MoneyFormat.formatWanAmount(d("123456")));
    }

    @Test
    public void typedAmountsAndFormFieldsAreValidated() {
        assertTrue(StringUtils.isValidAmount("100"));
        assertTrue(StringUtils.isValidAmount("0.5"));
        assertFalse(StringUtils.isValidAmount("1.2.3"));
        assertFalse(StringUtils.isValidAmount("-1"));
        assertFalse(StringUtils.isValidAmount(""));
        assertFalse(StringUtils.isValidAmount("12a"));
        assertTrue(StringUtils.isNumeric("-3.5"));
        // A leading minus is accepted, but "3." has no digit after the point and fails.
        assertFalse(StringUtils.isNumeric("3."));
        // The pattern is a 1 followed by exactly 10 digits, 11 in all; the 10-digit number fails
        // and null gives false.
        assertTrue(StringUtils.matches("13800138000", "^[1][0-9]{10}$"));
        assertFalse(StringUtils.matches("1380013800", "^[1][0-9]{10}$"));
        assertFalse(StringUtils.matches(null, "^[1][0-9]{10}$"));
        assertTrue(StringUtils.isBlank("  "));
        // The 13-character text is cut to 7 characters plus "...", while the 2-character text is
        // returned unchanged.
        assertEquals("新手专享加息券...", StringUtils.ellipsize("新手专享加息券满一万元可用", 7, true));
        assertEquals("短券", StringUtils.ellipsize("短券", 7, true));
    }

    @Test
    public void theSmallerOfTwoAmountsIsPicked() {
        assertEquals(d("3"), MoneyFormat.pickSmaller(d("5"), d("3")));
    }

    @Test
    public void aRateWithATrailingPlusKeepsAnEmptyExtraPart() {
        // "+" alone has an empty first part, shown as "--"; "8.5+" splits into "8.5" and an empty
        // second element.
        assertEquals("--", MiscUtils.formatFirstPart("+"));
        assertEquals("", MiscUtils.splitPlusParts("8.5+")[1]);
    }
}
