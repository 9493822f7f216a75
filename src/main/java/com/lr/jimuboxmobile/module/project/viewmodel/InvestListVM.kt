/*
 * Gets credit-assignment investment lists for the UI: an assignment ID goes to a repository, and
 * its LiveData result comes back.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.model.CreditInvestItem

/**
 * @Description : 投资列表的viewmodel
 */
class InvestListVM : ViewModel() {

    var repostory: InvestListRepostory? = InvestListRepostory()

    fun getMyProjectList(creditAssignId: String): LiveData<JMHttpResult<ArrayList<CreditInvestItem>>> {
        // The repository is nullable but set at construction; this throws if it is later set to
        // null.
        return repostory!!.getCreditInvestList(creditAssignId)
    }

}
