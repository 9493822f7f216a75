/*
 * Carries back the Boolean outcome for a request made through SmsSettingListener.
 */
package com.lr.jimoboxmobile.module.user.ui.view.sms

interface SmsSettingResultListener {
    fun onResult(result: Boolean)
}
