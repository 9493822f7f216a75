/*
 * Hands login requests to a LoginRepo that the view model creates itself and keeps for its
 * lifetime.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import javax.inject.Inject

/**
 * The empty injectable constructor lets the injector build it.
 */
class LoginVeiwModel @Inject constructor() : ViewModel() {

    private val repo = LoginRepo()

    /**
     * A 200 answer can still be a refused login; loginStatus tells.
     */
    fun login(username: String, password: String, captcha: String?): LiveData<JMHttpResult<LoginUser>> =
            repo.login(username, password, captcha)
}
