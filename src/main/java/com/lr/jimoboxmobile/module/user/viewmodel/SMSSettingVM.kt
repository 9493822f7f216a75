/*
 * Reads and saves SMS settings through a private SMSSettingRepo and returns each result as
 * LiveData for the UI to observe.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.bean.SMSSettingData
import com.lr.jimoboxmobile.module.user.bean.SMSSettingResult
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

/**
 * The Application is only handed to the AndroidViewModel base; the repository is built without it.
 */
class SMSSettingVM(app: Application) : AndroidViewModel(app) {
    private var smsRepo = SMSSettingRepo()

    fun getSMSSettingInfo(): LiveData<JMHttpResult<SMSSettingData>> = smsRepo.getSMSSettingInfo()

    fun postSMSSettingSave(code: Int, display: Boolean): LiveData<JMHttpResult<SMSSettingResult>>
            = smsRepo.postSMSSettingSave(code, display)
}
