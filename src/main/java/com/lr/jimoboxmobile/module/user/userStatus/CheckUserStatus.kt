/*
 * Decides whether a user may go on: checkUserStatus returns true only when no check blocks;
 * otherwise it navigates or shows a dialog and returns false. Checks run in a fixed order (login,
 * phone verification, leftover Huifu balance, CMBC activation), and the first one that fails
 * decides the result. Each dialog is non-cancelable and only dismisses or routes onward.
 */
package com.lr.jimoboxmobile.module.user.userStatus

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import java.math.BigDecimal

class CheckUserStatus {
    companion object{
        /**
         * 检查用户状态
         */
        fun checkUserStatus(context: Context):Boolean{
            val userInfo = JimuboxEnv.getUserInfo()
            // Login is checked before userInfo, so a logged-out user always goes to the login
            // route and an analytics event is logged.
            if (!JimuboxEnv.getIsLogin()) {
                ARouter.getInstance().build("/common/login").navigation()
                Analytics.onEvent(context, AnalyticsEvent.TO_LOGIN)
                return false
            }
            // A logged-in user whose info is null skips all remaining checks and gets true.
            if (userInfo != null) {
                // 手机是否验证
                if (!isMobilesVerified(context)) {
                    ARouter.getInstance().build("/user/verifyPhone").withBoolean("noneBindPhone",true).navigation()
                    return false
                }
                // 是否迁移资金，汇付转民生，不论是否开户民生
                if (userInfo.pnrAccountBalance > BigDecimal.ZERO) {
                    val strBalance= DecimalUtils.ToDecimal2(userInfo.pnrAccountBalance)
                    showHuifuToCMBCDialog(context,strBalance)
                    return false
                }
                // 是否开通民生
                if (userInfo.isActivateCmbc != 1) {
                    showCmbcDialog(context)
                    return false
                }
            }
            return true
        }

        /**
         * 检查手机是否验证
         * @return true 已经验证, false 没有验证
         */
        fun isMobilesVerified(context: Context):Boolean{
            // Uses basic info, read separately from the user info in checkUserStatus.
            val userInfo = JimuboxEnv.getBasicInfo()
            // Verified needs the flag equal to 1 and a non-empty mobile; null basic info gives
            // false.
            if (userInfo != null && userInfo.mobileIsVerified == 1 && userInfo.mobile.length > 0) {
                return true
            }
            return false
        }

        /**
         * 展示未开通民生弹框
         */
        private fun showCmbcDialog(context: Context){
            val dialog = CommonDialog(context,R.style.assign_dialog)
            // Non-cancelable, so the user must pick a button; cancel only dismisses, since the
            // caller already got false.
            dialog.setCancelable(false)
            dialog.setTitleText("开通存管账户")
            dialog.setFirstText("出借前请先开通银行存管账户")
            dialog.setPositiveClickListener{
                dialog.dismiss()
                ARouter.getInstance().build("/user/opencmbc/change").navigation()
            }
            dialog.setNegativeClickListener{
                dialog.dismiss()
            }
            dialog.show()
        }

        /**
         * 显示汇付转民生弹框
         */
        private fun showHuifuToCMBCDialog(context: Context,balance:String) {
            val dialog = CommonDialog(context,R.style.assign_dialog)
            dialog.setCancelable(false)
            dialog.setTitleText("迁移资金")
            // The formatted balance fills the first line; the fixed lines follow after newlines.
            dialog.setFirstText(String.format("您的汇付账户余额：%s元", balance) + "\n示例金融平台账户存管\n现已全面切换到民生银行存管系统\n将提供更安全更可信赖的资金存管服务\n请使用电脑访问示例金融官网进行资金迁移")
            dialog.setOneButton("知道了"){
                dialog.dismiss()
            }
            dialog.show()
        }
    }

}
