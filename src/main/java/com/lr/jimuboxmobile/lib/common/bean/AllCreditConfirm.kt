package com.lr.jimuboxmobile.lib.common.bean

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.io.Serializable
import java.math.BigDecimal

/**
 * Summary of a batch credit-assignment sale, built by the holdings list from the selected items
 * and shown on the confirm page: creditCount items are sold, count of them carry a service fee.
 */
class AllCreditConfirm : Serializable {
    var creditCount: Int = 0
    var count: Int = 0
    var originalAmount: BigDecimal = BigDecimal.ZERO
    var outAmount: BigDecimal = BigDecimal.ZERO
    var fairAmount: BigDecimal = BigDecimal.ZERO
    var receivableInterestAmount: BigDecimal = BigDecimal.ZERO
    var receiptAmount: BigDecimal = BigDecimal.ZERO
    /** Interest accrued up to today on the selected items. */
    var projectRate: BigDecimal = BigDecimal.ZERO
    /** Service fee of the selected items. */
    var serviceFeeRatio: BigDecimal = BigDecimal.ZERO
    var sellAmount: BigDecimal = BigDecimal.ZERO
    var investResultAmount: BigDecimal = BigDecimal.ZERO
    var investmentIds: ArrayList<String> = ArrayList()
    var amounts: ArrayList<BigDecimal> = ArrayList()

    fun hasFee(): Boolean = count > 0

    fun getFeeTips(): String = "其中${count}笔需支付服务费"

    fun originalAmountStr(): String = MoneyFormat.formatAmountDefault(originalAmount)

    fun outAmountStr(): String = MoneyFormat.formatAmountDefault(outAmount)

    fun fairAmountStr(): String = MoneyFormat.formatAmountDefault(fairAmount)

    fun receivableInterestAmountStr(): String = MoneyFormat.formatAmountDefault(receivableInterestAmount)

    fun receiptAmountStr(): String = MoneyFormat.formatAmountDefault(receiptAmount)

    fun projectRateStr(): String = MoneyFormat.formatAmountDefault(projectRate)

    fun serviceFeeRatioStr(): String = MoneyFormat.formatAmountDefault(serviceFeeRatio)

    fun sellAmountStr(): String = MoneyFormat.formatAmountDefault(sellAmount)
}
