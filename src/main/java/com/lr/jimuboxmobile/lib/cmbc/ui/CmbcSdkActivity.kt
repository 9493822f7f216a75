/*
 * Runs one bank-custody SDK transaction per launch. onCreate reads the key and the server's
 * context from the intent, startSdk opens the matching SDK page, and onActivityResult receives the
 * SDK's result code. A success is posted back by postResult through CmbcSdkViewModel, and the
 * observer then calls onSuccess or onFailure. These, like toMain, navigate with ARouter and finish
 * this activity.
 */
package com.lr.jimuboxmobile.lib.cmbc.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.landania.pay.trans.TransFunction
import com.lr.jimuboxmobile.lib.base.params.ParamsConstant
import com.lr.jimuboxmobile.lib.cmbc.constant.DataConstants
import com.lr.jimuboxmobile.lib.cmbc.viewmodel.CmbcSdkViewModel
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * 进入民生存管 SDK 的统一入口：按 key 把服务器给的 context 交给 SDK 对应的交易页面，
 * 交易完成后把 SDK 返回的 context 提交给服务器，再按结果回到 App。
 * key：2 绑卡，4 充值，5 出借（散标、自担风险），6 债权转让受让，8 提现，273 安心投。
 */
@Route(path = "/cmbc/sdk")
class CmbcSdkActivity : BaseActivity() {

    /**
     * The keys come from the intent's "key" extra. The SDK_ values are the resultCode that the SDK
     * returns to onActivityResult.
     */
    companion object {
        const val KEY_BIND_CARD = 2
        const val KEY_RECHARGE = 4
        const val KEY_INVEST = 5
        const val KEY_CREDIT_ASSIGN = 6
        const val KEY_WITHDRAW = 8
        const val KEY_VENUS = 273

        /** SDK 交易成功，data 中 "context" 为交易结果 */
        const val SDK_SUCCESS = 1
        /** SDK 交易失败，data 中 "msg" 或 "context" 为失败原因 */
        const val SDK_FAILURE = 2
        /** 充值已提交、结果待银行确认，data 中 "context" 为提示 */
        const val SDK_RECHARGE_PENDING = 4
    }

    /**
     * Assigned in onCreate, before any result can be posted.
     */
    private lateinit var cmbcVM: CmbcSdkViewModel
    private var key = 0
    /**
     * The server's context for the SDK. On a union-pay success that carries no SDK result, this is
     * also what gets posted back.
     */
    private var content: String? = null
    /**
     * Set when a recharge was started from an invest page; rechargeFromPath is the route to return
     * to.
     */
    private var rechargeFromInvest = false
    private var rechargeFromPath: String? = null
    /** 银联支付成功、SDK 未带交易结果 */
    private var unionPaid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCenterText("民生银行存管")
        // A missing key reads as 0, and startSdk answers that by finishing.
        key = intent.getIntExtra("key", 0)
        content = intent.getStringExtra("content")
        rechargeFromInvest = intent.getBooleanExtra(ParamsConstant.QUICK_RECHARGE_FROM_INVEST, false)
        rechargeFromPath = intent.getStringExtra(ParamsConstant.QUICK_RECHARGE_PATH)
        cmbcVM = ViewModelProviders.of(this, mViewModelFactory).get(CmbcSdkViewModel::class.java)
        // Only on a fresh start: after recreation the SDK page is already open and its result
        // still reaches onActivityResult, so the page is not opened twice.
        if (savedInstanceState == null) {
            startSdk()
        }
    }

    private fun startSdk() {
        val context = content
        // With a null or empty context there is nothing to hand the SDK, so the screen closes
        // without a message.
        if (TextUtils.isEmpty(context)) {
            finish()
            return
        }
        // Each call opens an SDK page on top of this activity, and its outcome comes back through
        // onActivityResult.
        val trans = TransFunction()
        when (key) {
            KEY_BIND_CARD -> trans.bindCard(this, context)
            KEY_RECHARGE -> trans.reCharge(this, context)
            KEY_INVEST -> trans.investment(this, context)
            KEY_CREDIT_ASSIGN -> trans.assgins(this, context)
            KEY_WITHDRAW -> trans.drawCash(this, context)
            KEY_VENUS -> trans.investFund(this, context)
            else -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is ignored and only resultCode decides. Any code not listed, such as a
        // cancel, finishes silently.
        when (resultCode) {
            SDK_SUCCESS -> {
                val context = data?.getStringExtra("context")
                if (!TextUtils.isEmpty(context)) {
                    // The context is non-empty here, so !! cannot fail.
                    postResult(context!!)
                } else if (key == KEY_BIND_CARD || key == KEY_RECHARGE) {
                    // 银联支付成功（无卡充值、充值卡绑卡的首笔支付）：SDK 不带银行的结果，把本笔订单的 context 交给服务器
                    unionPaid = true
                    // content was non-empty when startSdk ran, so !! holds.
                    postResult(content!!)
                } else {
                    // For keys other than 2 and 4, a success without a result counts as a failure
                    // with the default text.
                    onFailure(null)
                }
            }
            // "msg" is preferred; with neither extra, onFailure falls back to "交易失败".
            SDK_FAILURE -> onFailure(data?.getStringExtra("msg") ?: data?.getStringExtra("context"))
            SDK_RECHARGE_PENDING -> {
                // No server call is made: the home screen is told the recharge outcome is unknown,
                // along with the SDK's note.
                toMain(Intent().putExtra("rechargeUnknown", true)
                        .putExtra("rechargeUnknownMessage", data?.getStringExtra("context")))
            }
            else -> finish()
        }
    }

    /** 把 SDK 的结果交给服务器确认 */
    private fun postResult(context: String) {
        // Recharge has no case of its own, so key 4 posts through postSdkCallback.
        val result: LiveData<ApiResponse<String>> = when (key) {
            KEY_BIND_CARD -> cmbcVM.postCardBindCallback(context)
            KEY_INVEST -> cmbcVM.postInvestCallback(context)
            KEY_CREDIT_ASSIGN -> cmbcVM.postCreditAssignInvestCallback(context)
            KEY_VENUS -> cmbcVM.postVenusInvestCallback(context)
            KEY_WITHDRAW -> cmbcVM.postWithdrawCallback(context)
            else -> cmbcVM.postSdkCallback(context)
        }
        // The dialog opens before observing and closes in the observer when the response arrives.
        showLoadingDialog()
        // The observer is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        result.observe(this, Observer { response ->
            dismissLoadingDialog()
            // Only a union-pay recharge lands here. Whatever the server says, home shows an
            // unknown-result note, using the server's data on code 200 and its message otherwise.
            // A union-pay card binding continues below like any other result.
            if (unionPaid && key == KEY_RECHARGE) {
                // 银联充值的结果以银行为准，回首页提示
                val ok = response != null && response.code == 200
                toMain(Intent().putExtra("rechargeUnknown", true)
                        .putExtra("rechargeUnknownMessage", if (ok) response!!.data else response?.message))
            } else if (response != null && response.code == 200) {
                onSuccess(response.data)
            } else {
                onFailure(response?.message)
            }
        })
    }

    private fun onSuccess(message: String?) {
        when (key) {
            KEY_BIND_CARD -> {
                // Sends the card-bound result to the screen that started this one before the
                // result page opens.
                setResult(DataConstants.TYPE_CARD_BIND)
                ARouter.getInstance().build("/card/result")
                        .withBoolean(ParamsConstant.CARD_BIND_RESULT, true)
                        .withString(ParamsConstant.CARD_BIND_MESSAGE, message ?: "绑卡成功")
                        .navigation()
                finish()
            }
            KEY_RECHARGE -> {
                // Both the flag and a non-empty route are needed; otherwise a successful recharge
                // goes home.
                if (rechargeFromInvest && !TextUtils.isEmpty(rechargeFromPath)) {
                    // 从出借页去充值的，充值成功后回到出借页
                    ARouter.getInstance().build(rechargeFromPath)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation()
                    finish()
                } else {
                    toMain(Intent().putExtra("rechargeSuccess", true))
                }
            }
            // The server's reply travels to home as "content".
            KEY_WITHDRAW -> toMain(Intent().putExtra("withdrawSuccess", true).putExtra("content", message))
            // Plan investments add "startvenus" to the usual investSuccess flag; keys 5 and 6 take
            // the plain branch below.
            KEY_VENUS -> toMain(Intent().putExtra("investSuccess", true).putExtra("startvenus", true))
            else -> toMain(Intent().putExtra("investSuccess", true))
        }
    }

    private fun onFailure(message: String?) {
        // A null or empty message becomes the default text, so every branch below has text to
        // show.
        val msg = if (TextUtils.isEmpty(message)) "交易失败" else message!!
        when (key) {
            KEY_BIND_CARD -> {
                ARouter.getInstance().build("/card/result")
                        .withBoolean(ParamsConstant.CARD_BIND_RESULT, false)
                        .withString(ParamsConstant.CARD_BIND_MESSAGE, msg)
                        .navigation()
                finish()
            }
            KEY_WITHDRAW -> toMain(Intent().putExtra("withdrawFailure", true).putExtra("content", msg))
            KEY_INVEST, KEY_CREDIT_ASSIGN -> {
                // The failure page gets type 1 for an investment and 2 for a credit-assignment
                // purchase.
                ARouter.getInstance().build("/invest/fail")
                        .withString(ParamsConstant.INVEST_FAIL_MESSAGE, msg)
                        .withInt(ParamsConstant.INVEST_SUCCESS_TYPE, if (key == KEY_INVEST) 1 else 2)
                        .navigation()
                finish()
            }
            else -> {
                // Keys 4 and 273 land here: a tip is shown, and closing returns to the previous
                // screen.
                showTips(msg)
                finish()
            }
        }
    }

    /** 回到首页，由首页按 extras 提示结果 */
    private fun toMain(extras: Intent) {
        // CLEAR_TOP with SINGLE_TOP brings an existing home screen forward and closes the screens
        // above it. Only the Bundle extras.extras is passed on, not the Intent.
        ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .with(extras.extras)
                .navigation()
        finish()
    }
}
