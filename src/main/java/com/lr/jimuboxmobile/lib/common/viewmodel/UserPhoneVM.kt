/*
 * Validates a phone number and verification code locally, then forwards the change to
 * UserPhoneRepo through modifyPhone. attemptModifyPhone reports the first problem through its
 * callback and returns true, so callers send the request only when it returns false.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.bean.ModifyPhoneResult
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class UserPhoneVM : ViewModel() {

    val repo = UserPhoneRepo()

    fun modifyPhone(mobile: String,code: String) = repo.modifyPhone<JMHttpResult<ModifyPhoneResult>>(mobile,code)

    /** Returns true when the input is invalid; the reason is passed to [block]. */
    fun attemptModifyPhone(oldPhone: String, code: String, block: (info: String) -> Unit) : Boolean{
        // Emptiness is checked before format, so a blank phone reports the missing-number message
        // rather than the format one.
        when{
            StringUtils.isEmpty(oldPhone) -> {
                block("请输入手机号码")
                return true
            }
            StringUtils.isEmpty(code) -> {
                block("请输入手机验证码")
                return true
            }

            // Requires exactly 11 digits starting with 1, so "12345678901" passes and
            // "22345678901" fails.
            !StringUtils.matches(oldPhone, "^[1][0-9]{10}$") -> {
                block("手机号码格式不正确")
                return true
            }
            code.length < 4 -> {
                block("验证码长度不正确")
                return true
            }

        }

        return false
    }

}
