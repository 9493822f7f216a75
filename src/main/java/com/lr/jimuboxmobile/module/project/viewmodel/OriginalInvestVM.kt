/*
 * Gets pages of original investments for the UI: an investment ID with take and skip counts goes
 * to a repository, and its LiveData comes back.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.model.OriginalInvestData

/**
 * @Description : 原始投资列表的viewmodel
 */
class OriginalInvestVM : ViewModel() {

    val repo: OriginalInvestRepo = OriginalInvestRepo()

    /**
     * take and skip are passed on unchanged, with no range checks here.
     */
    fun getOriginalInvestList(investmentID: String, take: Int, skip: Int): LiveData<JMHttpResult<OriginalInvestData>> {
        return repo.getOriginalInvestList(investmentID, take, skip) as LiveData<JMHttpResult<OriginalInvestData>>
    }
}
