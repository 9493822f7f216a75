package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.ActivityResponse
import com.lr.jimuboxmobile.lib.common.bean.RegisterResult
import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import javax.inject.Inject

class RegisterViewModel @Inject constructor() : ViewModel() {

    private val repo = RegisterRepo()

    /**
     * The activity images of one placement (an ActivityInputEnum value).
     */
    fun getActivityData(placement: String): LiveData<JMHttpResult<ActivityResponse>> =
            repo.getRegisterBanner(placement)

    /**
     * Checks the image code and, when it is right, sends the registration SMS code to mobile.
     */
    fun sendSmsCode(mobile: String, captcha: String, recommendCode: String, type: String): LiveData<JMHttpResult<EmptyBody>> =
            repo.vertifyCaptchaCode(mobile, captcha, recommendCode, type)

    fun register(mobile: String, password: String, mobileCode: String, channel: String, recommendPhone: String): LiveData<JMHttpResult<RegisterResult>> =
            repo.register(password, mobile, mobileCode, channel, recommendPhone)
}
