/*
 * Receives a chosen SMS setting code and display flag, plus a callback for the result.
 */
package com.lr.jimoboxmobile.module.user.ui.view.sms

public interface SmsSettingListener {
    fun onSelected(
        code: Int,
        display: Boolean,
        smsSettingResultListener: SmsSettingResultListener
    )
}
