/*
 * Registered with ARouter by path: init keeps the caller's context, and doWithdraw passes it to
 * WithdrawHelper to load withdraw cards.
 */
package com.lr.jimuboxmobile.lib.user.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawHelper
import com.lr.jimuboxmobile.lib.common.base.WithdrawService

/**
 * 网页（JS 桥）发起提现：在调用它的页面上打开提现。
 */
@Route(path = "/do_recharge/withdraw_service")
class WithdrawServiceImpl : WithdrawService {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * The context is passed as stored, so it is null if init never ran.
     */
    override fun doWithdraw() {
        WithdrawHelper(context).getwithdrawCards()
    }
}
