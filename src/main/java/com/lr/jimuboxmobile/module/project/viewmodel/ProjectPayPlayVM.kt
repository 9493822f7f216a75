/*
 * Exposes a repayment plan for one investment ID as LiveData by delegating to
 * ProjectPayPlayRepostory.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.model.FundRepayment

class ProjectPayPlayVM:ViewModel() {
    /**
     * Public and nullable; assigning null makes getProjectPayPlan throw through the !! operator.
     */
    var repostory: ProjectPayPlayRepostory? = null

    init {
        repostory = ProjectPayPlayRepostory()
    }

    fun getProjectPayPlan(investmentID: String): LiveData<JMHttpResult<FundRepayment>> {
        return repostory!!.getProjectPayPlan(investmentID)
    }
}
