package com.lr.jimuboxmobile.view.activity

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 打开推送通知：推送的消息在消息中心查看
 */
class PushMessageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().build("/message/center").navigation(this)
        finish()
    }
}
