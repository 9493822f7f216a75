/*
 * Hosts one message-list fragment picked by the "where" extra, sets the matching title, and passes
 * the category ID and type on as the fragment's arguments.
 */
package com.lr.jimuboxmobile.view.activity.message

import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.view.fragment.message.IssueListFragment
import com.lr.jimuboxmobile.view.fragment.message.MyAttentionListFragment

/**
 * 消息列表页
 */
@Route(path = "/message/list")
class MessageListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_content)
        // 1: 公告列表, 2: 我的订阅
        val where = intent.getIntExtra("where", 0)

        val transaction = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = null
        when (where) {
            1 -> {
                fragment = IssueListFragment()
                setCenterText("积木公告")
            }
            2 -> {
                fragment = MyAttentionListFragment()
                setCenterText("我的订阅")
            }
        }
        val bundle = Bundle()
        // Both values are 0 when the intent lacks them and go to the fragment under the same keys.
        bundle.putInt("messageDisplayCategoryID", intent.getIntExtra("messageDisplayCategoryID", 0))
        bundle.putInt("type", intent.getIntExtra("type", 0))
        fragment!!.arguments = bundle
        // Replace puts the chosen fragment into the container in place of whatever was there.
        transaction.replace(R.id.container, fragment).commit()
        Analytics.onEvent(applicationContext, "APP-进入公告列表")
    }
}
