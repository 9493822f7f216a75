/*
 * A security settings screen whose rows open the login-password change page, the gesture settings
 * page and phone verification. Only the password route is started for a result, and a RESULT_OK
 * from it sends the user to the login page. onResume rereads the stored user info every time the
 * screen shows, so a phone number bound on another page appears on return.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv

/**
 * 安全设置：登录密码、手势密码与绑定手机
 */
@Route(path = RouterPath.PATH_SETTINGS_SAFE)
class SafeSettingsActivity : BaseActivity() {

    companion object {
        private const val REQUEST_MODIFY_PWD = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_safe_layout)
        setCenterText(getString(R.string.settings_safe_title))
        route(R.id.settings_modify_pwd, RouterPath.PATH_SETTINGS_MODIFY_PWD, REQUEST_MODIFY_PWD)
        route(R.id.settings_gesture, RouterPath.PATH_SETTINGS_GESTURE)
        findViewById<View>(R.id.settings_phone).setOnClickListener {
            // noneBindPhone is true when the user info is null or its mobile is null or empty.
            ARouter.getInstance().build("/user/verifyPhone")
                    .withBoolean("noneBindPhone", JimuboxEnv.getUserInfo()?.mobile.isNullOrEmpty())
                    .navigation(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // 已绑定时显示打码的手机号
        val mobile = JimuboxEnv.getUserInfo()?.mobile
        findViewById<TextView>(R.id.settings_phone_value).text =
                if (mobile.isNullOrEmpty()) getString(R.string.settings_phone_unbound) else StringUtils.formatPhone(mobile)
    }

    /**
     * Rows that omit requestCode pass -1, so the password row is the only one given a real request
     * code.
     */
    private fun route(id: Int, path: String, requestCode: Int = -1) {
        findViewById<View>(id).setOnClickListener { ARouter.getInstance().build(path).navigation(this, requestCode) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 修改登录密码后登录已清除：按提示用新密码重新登录
        if (requestCode == REQUEST_MODIFY_PWD && resultCode == Activity.RESULT_OK) {
            ARouter.getInstance().build(RouterPath.PATH_LOGIN_REGIST_PAGE).navigation()
        }
    }
}
