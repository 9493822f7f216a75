/*
 * Runs the auto-invest opening flow in three steps. openAutoInvest checks the two limits, asks
 * JimuAuthVM for a context, and hands it to TransFunction's auction protocol page.
 * onActivityResult treats request code 273 as that page's result and, on SDK success,
 * submitAutoInvest posts the returned context through CmbcSdkViewModel. If the server accepts it,
 * the success page opens with request code 1, and its RESULT_OK is passed on as this activity's
 * own result before it finishes.
 */
package com.lr.jimoboxmobile.module.user.ui.activity.autoInvest

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.landania.pay.trans.TransFunction
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.JimuAuthVM
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity
import com.lr.jimuboxmobile.lib.cmbc.viewmodel.CmbcSdkViewModel
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * 开通自动投标：填写单笔、单日限额，在民生银行存管 SDK 中签署自动投标授权，服务器确认后进入成功页。
 * 成功页确认后以 RESULT_OK 结束。
 */
@Route(path = "/autoinvest/start")
class AutoInvestStartActivity : BaseActivity() {

    private val auctionProtocolRequestCode = 273
    private val successRequestCode = 1

    private lateinit var authVM: JimuAuthVM
    private lateinit var cmbcVM: CmbcSdkViewModel
    private lateinit var openButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_invest_start_layout)
        setCenterText(getString(R.string.auto_invest_title))
        authVM = ViewModelProviders.of(this, mViewModelFactory).get(JimuAuthVM::class.java)
        cmbcVM = ViewModelProviders.of(this, mViewModelFactory).get(CmbcSdkViewModel::class.java)
        openButton = findViewById(R.id.auto_invest_open_btn)
        openButton.setOnClickListener { openAutoInvest() }
    }

    private fun openAutoInvest() {
        val maxAmount = findViewById<EditText>(R.id.auto_invest_max_amount).text.toString().trim()
        val dayLimit = findViewById<EditText>(R.id.auto_invest_day_limit).text.toString().trim()
        // Only emptiness of the trimmed texts is checked here; the numbers are sent as strings
        // without any range or format check.
        if (TextUtils.isEmpty(maxAmount) || TextUtils.isEmpty(dayLimit)) {
            showTips(getString(R.string.auto_invest_input_limits))
            return
        }
        // The button stays disabled while a request is pending, and it is re-enabled on a failed
        // response or when the protocol page returns.
        openButton.isEnabled = false
        authVM.openAutoInvest(maxAmount, dayLimit).observe(this, Observer { response ->
            if (response != null && response.code == 200) {
                TransFunction().auctionProtocol(this, response.data.context)
            } else {
                openButton.isEnabled = true
                showTips(response?.message ?: "")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == auctionProtocolRequestCode) {
            // The button is re-enabled for every result code from the protocol page, including a
            // cancel.
            openButton.isEnabled = true
            // 1: the SDK's result to report; 2: the reason it failed
            if (resultCode == CmbcSdkActivity.SDK_SUCCESS) {
                // The !! requires the SDK to return data on success; a missing "context" extra
                // would pass null into a non-null parameter.
                submitAutoInvest(data!!.getStringExtra("context"))
            } else if (resultCode == CmbcSdkActivity.SDK_FAILURE) {
                // The failure text prefers "msg", then "context", then an empty string.
                showTips(data?.getStringExtra("msg") ?: data?.getStringExtra("context") ?: "")
            }
        }
        // This is a separate check, not an else, so each request code is handled on its own.
        if (requestCode == successRequestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun submitAutoInvest(context: String) {
        cmbcVM.postSdkCallback(context).observe(this, Observer { response ->
            if (response != null && response.code == 200) {
                // The success page is opened for a result so that its RESULT_OK can close this
                // flow. On failure the user stays here with the button enabled.
                ARouter.getInstance().build("/autoinvest/success").navigation(this, successRequestCode)
            } else {
                showTips(response?.message ?: "")
            }
        })
    }
}
