package com.lr.jimuboxmobile.lib.common.ui.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.tools.LogoutService
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.util.SessionUtils

/**
 * 登出服务: clears the session on this device, and the saved login token, so the next start does
 * not log in again by token.
 */
@Route(path = "/log/out")
class LogoutServiceImpl : LogoutService {

    override fun init(context: Context?) {
    }

    override fun onLogout() {
        JimuboxEnv.setNullUser()
        SessionUtils.clearToken()
    }
}
