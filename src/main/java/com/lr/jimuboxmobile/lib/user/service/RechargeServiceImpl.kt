/*
 * Registered with ARouter by path: init keeps the caller's context, and doRecharge starts the
 * recharge flow on it with no page to return to.
 */
package com.lr.jimuboxmobile.lib.user.service

import android.content.Context
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.lib.common.base.RechargeService
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeHepler

/**
 * 网页（JS 桥）发起充值：在调用它的页面上打开充值。
 */
@Route(path = "/do_recharge/service")
class RechargeServiceImpl : RechargeService {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * Throws unless init has already stored an AppCompatActivity.
     */
    override fun doRecharge() {
        RechargeHepler(context as AppCompatActivity, false, null).show()
    }
}
