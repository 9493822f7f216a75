/*
 * Exposes fund list and fund detail requests to the UI as LiveData of JMHttpResult, forwarding
 * every call unchanged to one FundRepo created with this ViewModel and kept for its lifetime.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.fund.FundActivityModel
import com.lr.jimuboxmobile.model.fund.FundListResponse

class FundVM : ViewModel() {
    val repo = FundRepo()

    /**
     * Arguments reach the repo in the same order: skip, take, to.
     */
    fun getFundList(skip: Int,take: Int,to:String): LiveData<JMHttpResult<FundListResponse>> {
        return repo.getFundList(skip,take,to)
    }

    fun getFundListV3(to: String, type: Int, dateIndex: Int, skip: Int, take: Int): LiveData<JMHttpResult<FundListResponse>> {
        return repo.getFundListV3(to , type , dateIndex , skip, take)
    }

    fun getFundDetail(FundActivityID: String, date: String): LiveData<JMHttpResult<FundActivityModel>> {
        return repo.getFundDetail(FundActivityID, date)
    }

}
