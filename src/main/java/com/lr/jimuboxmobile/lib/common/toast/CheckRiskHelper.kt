package com.lr.jimuboxmobile.lib.common.toast

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.RiskEvaluationDialog
import com.lr.jimuboxmobile.lib.common.apis.MiracleWebApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.viewmodel.CheckRiskRepo
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import java.math.BigDecimal

/**
 * The risk-tolerance gate before an investment: asks the server for the user's assessment for the
 * amount and product type, and lets the investment go on only once the assessment is done.
 * isMars marks the products at the user's own risk, whose screen also checks openRiskInvest.
 */
class CheckRiskHelper(private val activity: AppCompatActivity, val isMars: Boolean = false) {

    private var pending: LiveData<JMHttpResult<CheckRiskEvaluateLevel>>? = null

    fun checkRisk(amount: BigDecimal, type: Int, listener: OnCheckRiskLisenter) {
        release()
        val liveData = CheckRiskRepo().getChickRisk<CheckRiskEvaluateLevel>(amount.toPlainString(), type.toString())
        pending = liveData
        liveData.observe(activity, Observer { result ->
            if (result == null) return@Observer
            release()
            val level = result.data
            if (result.code != 200 || level == null) {
                listener.onCheckNegative(if (result.message.isNullOrEmpty()) "网络不给力哦" else result.message!!)
            } else if (!level.getDoneRiskEvaluate()) {
                showEvaluateDialog()
            } else {
                listener.onCheckPositive(level)
            }
        })
    }

    /**
     * The assessment is missing: the dialog leads to the questionnaire; the investment stops here.
     */
    private fun showEvaluateDialog() {
        val dialog = RiskEvaluationDialog(activity)
        dialog.setTitle("风险测评")
        dialog.setFirstText("投资前请先完成风险承受能力评估")
        dialog.setNegativeButton("取消") { dialog.dismiss() }
        dialog.setPositiveButton("去测评") {
            dialog.dismiss()
            ARouter.getInstance().build("/common/activity")
                    .withString("activity", Domain.getMiracleWeb() + MiracleWebApis.getUserRiskURL())
                    .withString("title", "风险测评")
                    .navigation()
        }
        dialog.show()
    }

    /**
     * Stops waiting for an answer still on its way, so no listener is called after this.
     */
    fun release() {
        pending?.removeObservers(activity)
        pending = null
    }
}
