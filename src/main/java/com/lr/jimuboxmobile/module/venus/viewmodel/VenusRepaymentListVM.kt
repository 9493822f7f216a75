package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentListData

/**
 * Repayment plans of a holding: the whole plan of a locked one, or a page of one tab of a free one.
 */
class VenusRepaymentListVM : ViewModel() {

    private val repo = VenusRepaymentRepo()

    fun fetchRepaymentList(accountID: String): LiveData<ApiResponse<VenusRepaymentListData>> {
        return repo.getVenusRepaymentList(accountID)
    }

    fun fetchRepaymentListFree(applyID: String, type: String, take: Int, skip: Int): LiveData<ApiResponse<VenusRepaymentListData>> {
        return repo.getVenusRepaymentListFree(applyID, type, take, skip)
    }
}
