/*
 * Wraps BaseActivity helpers for the title, the risk check and the bottom button state under
 * public names, and adds two pieces of its own. One shows a coupon row only when the amount passes
 * a check against zero. The other routes to the recharge page with a flag and this page's stored
 * path, so setPagePath should run before startRecharge.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.ViewModelProvider
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.params.ParamsConstant
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import java.math.BigDecimal

/**
 * 各投资确认页的基类：页面路径、标题、风险测评拦截、出借按钮状态、现金券提示与充值入口
 */
open class BaseRechargeActvity : BaseActivity() {

    /**
     * 本页的路由路径，充值完成后据此回到本页
     */
    var pagePath: String? = null
        private set

    /**
     * Reads the inherited mViewModelFactory on every access, so it reflects any later change to
     * that field and may be null.
     */
    val viewModelFactory: ViewModelProvider.Factory?
        get() = mViewModelFactory

    fun setPagePath(path: String) {
        pagePath = path
    }

    fun setTitleText(title: String) {
        setCenterText(title)
    }

    fun setTitleText(titleRes: Int) {
        setCenterText(titleRes)
    }

    /**
     * 出借前的风险等级检查
     */
    fun checkRiskEvaluate(amount: BigDecimal, type: Int, listener: OnCheckRiskLisenter) {
        checkRiskClicked(amount, type, listener)
    }

    /**
     * 校验通过、勾选协议且已输入金额时出借按钮可用
     */
    fun updateBottomButton(button: JimuboxBottomView, checkBox: CheckBox, input: EditText, attempted: Boolean) {
        checkButtonStatus(button, checkBox, input, attempted)
    }

    /**
     * 本次出借可获得的现金券；没有时隐藏提示
     */
    fun showCanActiveCouponInfo(model: CanActiveCouponModel?, layout: View, amountText: TextView) {
        val amount = model?.amount
        // A null model or a null amount hides the row without calling MoneyFormat; otherwise
        // visibility follows MoneyFormat.isGreater against BigDecimal.ZERO.
        if (amount != null && MoneyFormat.isGreater(amount, BigDecimal.ZERO)) {
            amountText.text = MoneyFormat.formatAmountDefault(amount)
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * 余额不足时去充值，充值结果回到本页
     */
    fun startRecharge() {
        // The value put under QUICK_RECHARGE_PATH is whatever setPagePath last stored, or null if
        // it was never called; navigation(this) starts the route from this activity.
        ARouter.getInstance().build("/recharge/page")
                .withBoolean(ParamsConstant.QUICK_RECHARGE_FROM_INVEST, true)
                .withString(ParamsConstant.QUICK_RECHARGE_PATH, pagePath)
                .navigation(this)
    }
}
