/*
 * Wraps the profit figures and derives their display label and amount.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.math.BigDecimal

/**
 * 按转让金额和折让计算的实际盈亏（实际到账减去对应的出借本金），负数为亏损
 */
class FactProfit {
    var factProfit: BigDecimal = BigDecimal.ZERO
    /** 实际到账金额 */
    var sellAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Zero counts as profit, since its signum() is 0.
     */
    fun isProfit(): Boolean = factProfit.signum() >= 0

    /**
     * abs drops the sign, so -12.5 formats as 12.5.
     */
    fun profitStr(): String = MoneyFormat.formatAmountDefault(factProfit.abs())

    fun profitTipsStr(): String = if (isProfit()) "转让后预计盈利(元)" else "转让后预计亏损(元)"
}
