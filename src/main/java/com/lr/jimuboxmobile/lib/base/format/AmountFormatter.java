/*
 * Chooses the unit before formatting: amounts below ten thousand, and null, go to
 * MoneyFormat.formatAmount unchanged.
 */
package com.lr.jimuboxmobile.lib.base.format;

import java.math.BigDecimal;

/**
 * 金额显示：千分位两位小数；一万及以上以万为单位（与万元单位配合），如 500000 显示 50.00。
 */
public class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(BigDecimal amount) {
        // 9999 stays "9,999.00", and null skips the comparison and gives "0.00".
        if (amount != null && amount.compareTo(MoneyFormat.TEN_THOUSAND) >= 0) {
            return MoneyFormat.formatAmount(MoneyFormat.divideAmounts(amount, MoneyFormat.TEN_THOUSAND));
        }
        return MoneyFormat.formatAmount(amount);
    }
}
