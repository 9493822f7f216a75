package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecordsResponse

class CreditCancellationVM : ViewModel() {
    private val repo = CreditCancellationRepo()

    /**
     * One page of the user's transfer records of a type (1 selling, 2 sold, 3 failed).
     */
    fun getCreditRecords(type: Int, take: Int, skip: Int): LiveData<JMHttpResult<CreditRecordsResponse>> {
        return repo.getOwnList(type, take, skip)
    }

    /**
     * Withdraws the transfers whose ids are joined by commas.
     */
    fun cancelCreditAssign(ids: String): LiveData<JMHttpResult<String>> {
        return repo.cancellation(ids)
    }
}
