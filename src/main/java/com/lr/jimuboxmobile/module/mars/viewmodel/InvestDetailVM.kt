/*
 * View model that hands an investment lookup to InvestDetailRepo and returns the result as
 * JMHttpResult<HoldingProjectItem>.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class InvestDetailVM : ViewModel() {
    var investDetailRepo = InvestDetailRepo()

    /**
     * The declared return type is what sets the repo's generic T.
     */
    fun getInvestDetail(projetcId: String): LiveData<JMHttpResult<HoldingProjectItem>> {
        return investDetailRepo.getInvestDetail(projetcId)
    }

}
