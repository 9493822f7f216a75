package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

/**
 * The holding offered for transfer, as the transfer page shows it, and the check before a single
 * transfer is applied for.
 */
class AssignConfirmVM : ViewModel() {
    private val sellRepo = SingleSellRepo()
    private var item: HoldingProjectItem? = null

    /** 持有债权 */
    val holdAmount = ObservableField<String>()

    fun initItem(item: HoldingProjectItem?) {
        this.item = item
    }

    val title: String? get() = item?.projectDisplayName
    val projectName: String? get() = item?.projectDisplayName
    /** Shown only for a holding bought through an earlier transfer. */
    val hasBuyer: Boolean get() = item?.isAssign == true
    val creditNo: String? get() = item?.creditAssignID?.toString()
    val creditDesc: String? get() = item?.repaymentDesc
    val originInvest: String? get() = item?.let { MoneyFormat.formatAmountDefault(it.amount) }
    val rutrun: String? get() = item?.rateString
    val holdDay: String? get() = item?.subscribeFinishDate
    val hasCount: String? get() = item?.let { MoneyFormat.formatAmountDefault(it.haveRepaidAmount) }
    val projectDate: String? get() = item?.endDate
    val creditMoney: String? get() = item?.let { MoneyFormat.formatAmountDefault(it.holdAmount) }
    val remindDays: String? get() = item?.remainMaturityDaysString
    val remainAmount: String? get() = item?.let { MoneyFormat.formatAmountDefault(it.notRepaymentAmount) }

    /**
     * Asks the server whether this amount of the holding may be transferred.
     */
    fun preSellCheck(investmentId: String, amount: String): LiveData<JMHttpResult<String>> {
        return sellRepo.singleSellCheck(investmentId, amount)
    }
}
