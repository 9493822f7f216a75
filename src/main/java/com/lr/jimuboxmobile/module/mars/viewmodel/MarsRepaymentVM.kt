/*
 * View model that returns a project's repayment list as LiveData through MarsRepaymentRepo.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentResponse

class MarsRepaymentVM : ViewModel() {
    var marsRepaymentRepo = MarsRepaymentRepo()

    /**
     * The result type is JMHttpResult wrapping an ArrayList of MarsRepaymentResponse.
     */
    fun getMarsRepayments(marsId: String): LiveData<JMHttpResult<ArrayList<MarsRepaymentResponse>>> {
        return marsRepaymentRepo.getMarsRepayments(marsId)
    }
}
