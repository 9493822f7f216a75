/*
 * Routes an opened push using the id the receivers left in PushHolder. PushVM resolves that id to
 * an activity page, which is routed as a banner carrying the push's title. Every path that gets an
 * answer ends in finish(), and the screen sets no layout of its own.
 */
package com.lr.jimuboxmobile.view.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.util.BannerRouter
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.ActivityMapModel
import com.lr.jimuboxmobile.push.PushHolder
import com.lr.jimuboxmobile.utils.CommonUtils
import com.lr.jimuboxmobile.viewmodel.PushVM

/**
 * 打开推送通知：推送带有页面 id（PushHolder.projectId）时打开该活动页面，否则在消息中心查看
 */
class PushMessageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = PushHolder.projectId
        if (TextUtils.isEmpty(id)) {
            openMessageCenter()
            return
        }
        val page = PushVM().getActivityMap(id)
        // A plain Activity is no LifecycleOwner, so the observer is registered forever. It removes
        // itself once a non-null result arrives, and skips null values while waiting.
        page.observeForever(object : Observer<JMHttpResult<ActivityMapModel>> {
            override fun onChanged(res: JMHttpResult<ActivityMapModel>?) {
                if (res == null) {
                    return
                }
                page.removeObserver(this)
                if (res.code == 200 && res.data != null) {
                    // The mapper takes a list, so the single page goes in as a one-item list and
                    // its first result comes out.
                    val data = CommonUtils.mappingActivityData(listOf(res.data), false)[0]
                    data.title = PushHolder.title
                    BannerRouter.route(data)
                    finish()
                } else {
                    openMessageCenter()
                }
            }
        })
    }

    private fun openMessageCenter() {
        ARouter.getInstance().build("/message/center").navigation(this)
        finish()
    }
}
