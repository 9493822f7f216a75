/*
 * Gets one holding's details for the UI: an investment ID goes to a repository created with this
 * ViewModel, and its LiveData result comes back.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

/**
 * @Description : 持仓详情的viewmodel
 */
class InvestDetailVM : ViewModel() {

    val repo: InvestDetailRepo = InvestDetailRepo()

    fun getInvestDetail(investmentID: String): LiveData<JMHttpResult<HoldingProjectItem>> {
        // The cast checks only that the result is a LiveData; the generic argument is unchecked.
        return repo.getInvestDetail(investmentID) as LiveData<JMHttpResult<HoldingProjectItem>>
    }
}
