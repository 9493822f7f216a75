/*
 * The main settings screen, with five rows routed through route and a logout row. Logout resolves
 * the "/log/out" route as a LogoutService, calls onLogout, opens "/app/main" with clear-top and
 * single-top flags, and finishes this activity. onResume refreshes the nickname row, falling back
 * to the user name when the nickname is empty.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.tools.LogoutService
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv

/**
 * 设置：个人信息、昵称、我的二维码、安全设置、更多设置与退出登录
 */
@Route(path = RouterPath.PATH_SETTINGS_MAIN)
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_main_layout)
        setCenterText(getString(R.string.settings_title))
        route(R.id.settings_user_info, "/user/info")
        route(R.id.settings_nick_name, "/user/nick_name")
        route(R.id.settings_qr, "/user/qr")
        route(R.id.settings_safe, RouterPath.PATH_SETTINGS_SAFE)
        route(R.id.settings_more, RouterPath.PATH_SETTINGS_MORE)
        findViewById<View>(R.id.settings_logout).setOnClickListener {
            (ARouter.getInstance().build("/log/out").navigation() as LogoutService).onLogout()
            // CLEAR_TOP combined with SINGLE_TOP removes every activity above an existing main
            // activity and hands it the intent instead of creating a new one.
            ARouter.getInstance().build("/app/main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val nickName = JimuboxEnv.getNickName()
        // An empty nickname shows the user name, so the row is never left blank by a missing
        // nickname.
        findViewById<TextView>(R.id.settings_nick_name_value).text =
                if (nickName.isEmpty()) JimuboxEnv.getUserName() else nickName
    }

    private fun route(id: Int, path: String) {
        findViewById<View>(id).setOnClickListener { ARouter.getInstance().build(path).navigation(this) }
    }
}
