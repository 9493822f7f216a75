/*
 * Supplies date-based repayment lists to the UI by forwarding each request to one
 * ProjectRepaymentRepo, which is held for the ViewModel's lifetime.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentListData
import com.lr.jimoboxmobile.module.user.bean.VenusRepaymentListData
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class ProjectRepaymentListVM : ViewModel() {
    val repo = ProjectRepaymentRepo()

    fun getProjectRepaymentList(date:String):LiveData<JMHttpResult<ProjectRepaymentListData>> = repo.getProjectRepaymentList(date)


    fun getVenusRepaymentList(date:String):LiveData<JMHttpResult<VenusRepaymentListData>> = repo.getVenusRepaymentList(date)

    /**
     * Despite the Venus name, this calls the account-scoped project method and yields
     * ProjectRepaymentListData, not VenusRepaymentListData.
     */
    fun getVenusP2PRepaymentList(accountID: String, date: String): LiveData<JMHttpResult<ProjectRepaymentListData>> = repo.getProjectRepaymentListByAccount(accountID, date)

}
