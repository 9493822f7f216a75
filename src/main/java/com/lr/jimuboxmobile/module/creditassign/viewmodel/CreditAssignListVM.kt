package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignListResponse

/**
 * The list's sort order and its four filters. Each filter holds the FiliterType value chosen, 0
 * for all; the same value marks the selected tag when the filter panel is drawn again.
 */
class CreditAssignListVM : ViewModel() {
    private val repo = CreditAssignListRepo()

    /** FiliterSortType value, -1 for the default order. */
    var sortType = -1

    /** How many of the four filters are set. */
    val filiterCount = MutableLiveData<Int>()

    var repaymentTypeIndex = 0
    var creditAssignDaysIndex = 0
    var marketRateIndex = 0
    var amountIndex = 0

    fun getRepaymentType(): Int = repaymentTypeIndex

    fun setRepaymentType(value: Int) {
        repaymentTypeIndex = value
    }

    fun getCreditAssignDays(): Int = creditAssignDaysIndex

    fun setCreditAssignDays(value: Int) {
        creditAssignDaysIndex = value
    }

    fun getMarketRate(): Int = marketRateIndex

    fun setMarketRate(value: Int) {
        marketRateIndex = value
    }

    fun getAmount(): Int = amountIndex

    fun setAmount(value: Int) {
        amountIndex = value
    }

    /**
     * One page of the items for sale under the current filters and order.
     */
    fun loadData(skip: Int, take: Int): LiveData<JMHttpResult<CreditAssignListResponse>> {
        return repo.getCreditAssignList(skip, take, repaymentTypeIndex, creditAssignDaysIndex, marketRateIndex, amountIndex, sortType)
    }
}
