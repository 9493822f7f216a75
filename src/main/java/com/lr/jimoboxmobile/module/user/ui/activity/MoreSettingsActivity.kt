/*
 * A settings screen with two rows, each opening another ARouter route from this activity: the SMS
 * notification page and the TOTP authentication page. Both routes are started with
 * navigation(this) and no request code, so no result comes back here.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * 更多设置：短信通知与动态令牌
 */
@Route(path = RouterPath.PATH_SETTINGS_MORE)
class MoreSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_more_layout)
        setCenterText(getString(R.string.settings_more_title))
        findViewById<View>(R.id.settings_sms).setOnClickListener {
            ARouter.getInstance().build(RouterPath.PATH_SETTINGS_SMS).navigation(this)
        }
        findViewById<View>(R.id.settings_totp).setOnClickListener {
            ARouter.getInstance().build(RouterPath.PATH_TOTP_AUTH).navigation(this)
        }
    }
}
