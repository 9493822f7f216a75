/*
 * Gives the invest screen two ways to buy a transfer item; both pass the amount and id unchanged
 * to CreditAssignInvestRepo and return its LiveData of a CMBCResponse.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class CreditAssignInvestVM : ViewModel() {
    private val repo = CreditAssignInvestRepo()

    /**
     * 受让，交给民生存管页面确认
     */
    fun proceedAutoInvest(amount: String, creditAssignId: String): LiveData<JMHttpResult<CMBCResponse>> {
        // Amount comes before the id in both calls, and both are strings, so swapped arguments
        // would still compile.
        return repo.doCreditAssignInvest(amount, creditAssignId)
    }

    /**
     * 快速受让，服务器直接成交
     */
    fun proceedDirectInvest(amount: String, creditAssignId: String): LiveData<JMHttpResult<CMBCResponse>> {
        return repo.doCreditAssignFastInvest(amount, creditAssignId)
    }
}
