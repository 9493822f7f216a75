/*
 * Entry screen for the one-time code token. On each resume it asks the view model for the token
 * status and goes straight to the detail screen when the server says "Open" and the preferences
 * under the current session id hold a token with the same version. Otherwise the user taps the
 * button, which opens an SMS code window for the bound mobile. The code typed there comes back
 * through onClicked, which asks the server to open the token, stores the answer and moves on to
 * the detail screen, finishing this one.
 */
package com.lr.jimuboxmobile.lib.common.totp

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.viewmodel.TOTPVM
import com.lr.jimuboxmobile.lib.common.weight.BaseSMSPopWindow

/**
 * 动态令牌：已开启（且本机存有同一版本的令牌）时转到详情；否则短信验证后开启。
 */
@Route(path = RouterPath.PATH_TOTP_AUTH)
class TotpAuthActivity : BaseActivity(), BaseSMSPopWindow.OnButtonClickLisenter {

    private lateinit var totpVM: TOTPVM
    private lateinit var openButton: View
    private var smsPopWindow: BaseSMSPopWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.totp_auth_layout)
        setCenterText(getString(R.string.settings_totp_title))
        totpVM = ViewModelProviders.of(this, mViewModelFactory).get(TOTPVM::class.java)
        openButton = findViewById(R.id.totp_auth_open)
        openButton.setOnClickListener { showSMSWindow() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen checks again; a null or non-200
        // answer leaves the user here.
        totpVM.getTotpStatus().observe(this, Observer { response ->
            if (response != null && response.code == 200) {
                val info = response.data
                val sessionId = JimuboxEnv.getSessionId()
                if ("Open" == info.getTOTPStatus()
                        && SharedUtil.getStringWithName(sessionId, "token") != null
                        && SharedUtil.getIntWithName(sessionId, "version") == info.getTOTPVersion()) {
                    toDetail()
                }
            }
        })
    }

    private fun showSMSWindow() {
        val mobile = JimuboxEnv.getBasicInfo()?.getMobile()
        if (mobile == null) {
            showTips("请先绑定手机")
            return
        }
        // The window is built once and reused, keeping the mobile it was built with for the life
        // of this screen.
        if (smsPopWindow == null) {
            smsPopWindow = BaseSMSPopWindow(this, mobile, this, "", SMSCodeEnum.JIMUSmsCodeTypeOpenTOTP.getValue())
        }
        smsPopWindow?.show(openButton)
    }

    /**
     * Called by the SMS window with the code the user entered.
     */
    override fun onClicked(code: String) {
        showLoadingDialog()
        totpVM.openTotp(code).observe(this, Observer { response ->
            dismissLoadingDialog()
            if (response == null) return@Observer
            if (response.code == 200) {
                totpVM.saveTotpStatus(response.data)
                toDetail()
            } else {
                showTips(response.message ?: "")
            }
        })
    }

    private fun toDetail() {
        // The "Open" extra is what makes the detail screen start its code timer, and finishing
        // keeps this screen off the back stack.
        ARouter.getInstance().build(RouterPath.PATH_TOTP_DETAIL).withString("status", "Open").navigation(this)
        finish()
    }
}
