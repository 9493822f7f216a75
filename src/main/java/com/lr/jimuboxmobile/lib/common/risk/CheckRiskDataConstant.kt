/*
 * Decides which invest-button state a project shows from the server's status code and amounts. It
 * also checks, before lending, that the user has opened and activated the bank depository account.
 * When that check fails, or after a card is bound, it shows a CommonDialog whose confirm button
 * navigates with ARouter. The four-argument check delegates to the three-argument one, so both
 * share one dialog.
 */
package com.lr.jimuboxmobile.lib.common.risk

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimuboxmobile.lib.common.apis.Apis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import java.math.BigDecimal

/**
 * 出借前的账户检查与项目类型
 */
object CheckRiskDataConstant {

    /**
     * 项目类型，服务端以名称下发
     */
    enum class ProjectWay {
        P2P,
        Venus,
        Mars
    }

    /**
     * 按服务端的项目状态码（1 募集中，2 已满标，3 回款中，4 已回款，5 已结束）得到按钮状态：
     * 0 未到开放时间，1 可出借，2 已投满，3 回款中，4 已结束，其他为 0
     */
    @JvmStatic
    fun getProjectStatus(status: Int, amount: BigDecimal, investmentedAmount: BigDecimal, now: String?, allowInvestAt: String?): Int {
        return when (status) {
            // compareTo ignores scale, so an invested amount of 10000.00 against an amount of
            // 10000 compares equal and yields 2, even though the status is still 1.
            1 -> if (investmentedAmount.compareTo(amount) < 0) {
                // Returns 1 only when both times are non-empty and diffIsoSeconds(allowInvestAt,
                // now) is zero or less; if either time is missing, the state stays 0.
                if (!allowInvestAt.isNullOrEmpty() && !now.isNullOrEmpty() && DateUtils.diffIsoSeconds(allowInvestAt, now) <= 0) 1 else 0
            } else {
                //已超额
                2
            }
            2 -> 2
            3 -> 3
            4, 5 -> 4
            else -> 0
        }
    }

    /**
     * 出借前检查是否已开通并激活银行存管账户；未开通时提示去开通并返回 false
     */
    @JvmStatic
    fun checkUserBindCardStatus(activity: Activity, basicInfo: BasicInfo, type: Int): Boolean {
        // Both flags must be 1; an account that is opened but not activated still gets the dialog.
        if (basicInfo.isOpenCmbcUser == 1 && basicInfo.isActivateCmbc == 1) {
            return true
        }
        val dialog = CommonDialog(activity)
        dialog.setTitleText("开通存管账户")
        dialog.setFirstText("出借前请先开通银行存管账户")
        dialog.setPositiveClickListener {
            dialog.dismiss()
            ARouter.getInstance().build("/user/opencmbc/change").navigation()
        }
        dialog.setNegativeClickListener { dialog.dismiss() }
        dialog.show()
        return false
    }

    /**
     * 同上；showDialog 为 false 时只返回是否已开通并激活，不弹提示
     */
    @JvmStatic
    fun checkUserBindCardStatus(activity: Activity, basicInfo: BasicInfo, type: Int, showDialog: Boolean): Boolean {
        // Without the dialog, only the same flag test is applied, so both overloads judge the
        // account alike.
        if (!showDialog) {
            return basicInfo.isOpenCmbcUser == 1 && basicInfo.isActivateCmbc == 1
        }
        return checkUserBindCardStatus(activity, basicInfo, type)
    }

    /**
     * 绑卡成功后提示线下充值：确认后打开线下（银行转账）充值说明页；没有用户信息时不提示
     */
    @JvmStatic
    fun showOffLineRechargeDialog(activity: Activity, basicInfo: BasicInfo?) {
        // With no user info, no dialog is shown at all.
        if (basicInfo == null) {
            return
        }
        val dialog = CommonDialog(activity)
        dialog.setTitleText("绑卡成功")
        dialog.setFirstText("您可以通过银行转账向存管账户充值")
        dialog.setPositiveButton("去充值", View.OnClickListener {
            dialog.dismiss()
            // The page address is the web host from Domain followed by the relative
            // offline-recharge path, passed under the key "activity".
            ARouter.getInstance().build("/common/activity")
                    .withString("activity", Domain.getMiracleWeb() + Apis.getOfflineRechargePath())
                    .withString("title", "线下充值")
                    .navigation()
        })
        dialog.setNegativeClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }
}
