/*
 * Loads one transfer item's record detail for the records screen, handing the string id to
 * CreditAssignRecordRepo.getOwnIndex and returning its LiveData unchanged.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords

class CreditAssignRecordsVM : ViewModel() {
    private val repo = CreditAssignRecordRepo()

    fun getCreditRecordDetail(creditAssignId: String): LiveData<JMHttpResult<CreditRecords>> {
        return repo.getOwnIndex(creditAssignId)
    }
}
