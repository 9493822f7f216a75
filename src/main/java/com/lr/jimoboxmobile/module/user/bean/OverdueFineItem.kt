/*
 * Holds an overdue fine amount and its paid flag; getOverduePlanAmount turns the amount into
 * display text via MoneyFormat.
 */
package com.lr.jimoboxmobile.module.user.bean

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.math.BigDecimal

data class OverdueFineItem(
    val OverdueFineAmount: BigDecimal, //逾期违约金额
    val IsOverdueFinePaid: Boolean  //是否已支付逾期违约金
) {

    fun getOverduePlanAmount(): String? {
        return MoneyFormat.formatAmountPatternTwo(OverdueFineAmount)
    }
}
