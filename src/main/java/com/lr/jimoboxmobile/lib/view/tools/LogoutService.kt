/*
 * Logout contract built on ARouter's IProvider, with onLogout as its one operation.
 */
package com.lr.jimoboxmobile.lib.view.tools

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 登出服务
 */
interface LogoutService:IProvider {
    fun onLogout()
}
