package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.widget.Button
import com.lr.jimoboxmobile.lib.view.tools.OneButtonStatus
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import javax.inject.Inject

/**
 * The two steps of finding the password: the registered mobile with the image code, then the SMS
 * code with the new password.
 */
class FindPWDVM @Inject constructor() : ViewModel() {

    private val repo = PwdRecoveryRepo()

    /**
     * Step 1: checks the image code for the mobile; type is the SMSCodeEnum value as text.
     */
    fun findPwd(mobile: String, captcha: String, type: String): LiveData<ApiResponse<String>> =
            repo.requestFindPwdCode(mobile, captcha, type)

    /**
     * Step 2: sets the new password once the SMS code sent to mobile matches.
     */
    fun resetPassword(mobile: String, mobileCode: String, loginPass: String, loginPass2: String): LiveData<ApiResponse<String>> =
            repo.resetPassword(mobile, mobileCode, loginPass, loginPass2)

    fun setButtonEnabled(button: Button, enabled: Boolean) = OneButtonStatus.setBtnStatus(button, enabled)

    fun setButtonStatus(button: Button, enabled: Boolean) = OneButtonStatus.setBtnStatusSquare(button, enabled)
}
