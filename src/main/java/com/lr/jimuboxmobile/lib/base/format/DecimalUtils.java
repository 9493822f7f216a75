/*
 * Every method only forwards to a MoneyFormat method, so results, rounding and null handling come
 * from MoneyFormat. Several names lead to the same method.
 */
package com.lr.jimuboxmobile.lib.base.format;

import java.math.BigDecimal;

/**
 * 金额与利率计算。MoneyFormat 的全部方法在此同样可用，这里只加上调用方使用的简短名称。
 */
public class DecimalUtils extends MoneyFormat {

    /**
     * The same BigDecimal object as MoneyFormat.ONE_HUNDRED, under a shorter name.
     */
    public static final BigDecimal HUNDRED = ONE_HUNDRED;

    /**
     * Protected, so only subclasses and this package can construct it.
     */
    protected DecimalUtils() {
    }

    /** 任一为 null 时得 0 */
    public static BigDecimal mul(BigDecimal v1, BigDecimal v2) {
        return multiplyAmounts(v1, v2);
    }

    /** 任一为 null 时得 0 */
    public static BigDecimal sub(BigDecimal v1, BigDecimal v2) {
        return subtractAmounts(v1, v2);
    }

    /** 四舍五入到 scale 位；除数为 0 时得 0 */
    public static BigDecimal div(BigDecimal v1, BigDecimal v2, int scale) {
        return divideAmountsScaled(v1, v2, scale);
    }

    /**
     * Same as div: both call divideAmountsScaled with identical arguments.
     */
    public static BigDecimal divide(BigDecimal v1, BigDecimal v2, int scale) {
        return divideAmountsScaled(v1, v2, scale);
    }

    /** 截去 scale 位以后的小数：1.239 得 1.23 */
    public static BigDecimal roundDown(BigDecimal value, int scale) {
        // Forwards to divideScaleOne, and the truncation described above comes from that method.
        return divideScaleOne(value, scale);
    }

    /** 四舍五入到 scale 位：1.235 得 1.24 */
    public static BigDecimal round(BigDecimal value, int scale) {
        return divideByOne(value, scale);
    }

    /**
     * Same as round: both call divideByOne, so this rounds half up where BigDecimal.setScale(int)
     * would throw on lost digits.
     */
    public static BigDecimal setScale(BigDecimal value, int scale) {
        return divideByOne(value, scale);
    }

    /** 千分位两位小数，整数去掉 ".00"：1200 得 "1,200"，1200.5 得 "1,200.50" */
    public static String formatMoney(BigDecimal value) {
        return formatAmountTrimmed(value);
    }

    /** 千分位两位小数：1234.5 得 "1,234.50"，null 得 "0.00" */
    public static String getMoneyFormat(BigDecimal value) {
        return formatAmount(value);
    }

    /**
     * Same as getMoneyFormat, so a rate gets thousands separators and two decimals: 12.5 gives
     * "12.50".
     */
    public static String getFundRateFormate(BigDecimal value) {
        return formatAmount(value);
    }

    /** 已乘 100 的利率，两位小数并去掉末尾的 0：12.345 得 "12.35"，8.10 得 "8.1" */
    public static String formatRate(BigDecimal percent) {
        return formatPercentNoZeros(percent);
    }

    /** 两位小数，不分千位：1234.5 得 "1234.50" */
    public static String ToDecimal2(BigDecimal value) {
        return formatAmountTwoPlaces(value);
    }
}
