/*
 * Adds one balance name to MoneyFormat's static methods, which callers can also reach through this
 * class.
 */
package com.lr.jimuboxmobile.lib.base.util;

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;

import java.math.BigDecimal;

/**
 * 金额显示格式，同 MoneyFormat。
 */
public class FormatUtil extends MoneyFormat {

    protected FormatUtil() {
    }

    /** 余额：千分位两位小数，null 得 "0" */
    public static String formatBalance(BigDecimal balance) {
        return formatAmountDefault(balance);
    }
}
