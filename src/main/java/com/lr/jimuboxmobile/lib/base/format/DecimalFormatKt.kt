/*
 * Top-level wrappers, compiled into class DecimalFormatKt, both delegating to
 * MoneyFormat.formatAmount.
 */
@file:JvmName("DecimalFormatKt")

package com.lr.jimuboxmobile.lib.base.format

import java.math.BigDecimal

fun jmformat(decimal: BigDecimal?): String? {
    return MoneyFormat.formatAmount(decimal)
}

fun formatAmount(decimal: BigDecimal?): String? {
    return jmformat(decimal)
}
