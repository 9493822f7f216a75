/*
 * Forwards two calls to MarsOpenRepo and returns its LiveData unchanged: the risk-evaluation check
 * for an amount and project way, and the SMS-code confirmation that opens risk lending.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

/**
 * 风险测评结果与开通风险出借
 */
class MarsOpenVM : ViewModel() {
    var marsOpenRepo = MarsOpenRepo()

    /**
     * Both arguments travel as text, like the query parameters of checkRiskEvaluateLevel in
     * MarsApi.
     */
    fun checkRiskLevel(investAmount: String, projectWay: String): LiveData<JMHttpResult<CheckRiskEvaluateLevel>> {
        return marsOpenRepo.getCheckRiskEvaluateLevel(investAmount, projectWay)
    }

    fun submitOpen(mobileCode: String): LiveData<JMHttpResult<String>> {
        return marsOpenRepo.openRiskInvestConfirm(mobileCode)
    }
}
