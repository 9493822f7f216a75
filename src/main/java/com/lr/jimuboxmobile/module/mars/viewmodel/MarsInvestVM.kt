/*
 * View model that offers investing in a project and checking which coupons fit an amount, both
 * through MarsInvestRepo with concrete JMHttpResult types.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class MarsInvestVM : ViewModel() {
    var marsInvestRepo = MarsInvestRepo()

    /**
     * Each declared return type sets the repo's T for that call.
     */
    fun doMarsInvest(projectId: String, amount: String): LiveData<JMHttpResult<CMBCResponse>> {
        return marsInvestRepo.doMarsInvest(projectId, amount)
    }

    /**
     * projectId and amount are passed through unchanged.
     */
    fun getProjectCanActiveCoupon(projectId: String, amount: String): LiveData<JMHttpResult<CanActiveCouponModel>> {
        return marsInvestRepo.getProjectCanActiveCoupon(projectId, amount)
    }

}
