package com.lr.jimuboxmobile.lib.base.format;

import java.math.BigDecimal;

/**
 * 金额显示：千分位两位小数。
 */
public class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(BigDecimal amount) {
        return MoneyFormat.formatAmount(amount);
    }
}
