/*
 * Checks password-change input locally before anything is sent, then hands the request to a
 * SettingsRepo held for the ViewModel's lifetime. Callers are expected to call
 * attemptModifyPassword first and call modifyPwd only when it returns false.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class SettingsVM : ViewModel(){

    val repo = SettingsRepo()

    /** Returns true when the input is invalid; the reason is passed to [block]. */
    fun attemptModifyPassword(oldPassword: String,
                              nPassword: String,
                              rePassword: String,
                              code: String,
                              block: (tips: String) -> Unit): Boolean {
        // Checks run in order and only the first failure is reported, so "abc12345" with a
        // different rePassword fails at the mismatch check.
        when {
            // Allows 8 to 32 characters from letters, digits and the listed symbols, and requires
            // at least one letter and one digit, so "abcdefgh" fails.
            !Regex("^(?=.*[a-zA-Z].*)(?=.*[0-9].*)[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{8,32}$").matches(nPassword) -> {
                block("密码必须是8到32位长度，且同时包含数字和字母")
                return true
            }
            nPassword != rePassword -> {
                block("两次录入的密码不一致")
                return true
            }
            // A five-character old password is rejected, while six passes.
            oldPassword.length < 6 -> {
                block("原密码长度需大于6位")
                return true
            }
            code.length < 4 -> {
                block("验证码输入错误")
                return true
            }
        }

        return false
    }

    fun modifyPwd(old: String,
                  new: String,
                  captcha: String) = repo.modifyPwd<JMHttpResult<EmptyBody>>(old, new, captcha)

}
