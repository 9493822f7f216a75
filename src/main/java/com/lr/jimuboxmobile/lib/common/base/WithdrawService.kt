/*
 * Routing provider contract for starting a withdrawal through doWithdraw.
 */
package com.lr.jimuboxmobile.lib.common.base

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Class Note:提现服务接口
 */
interface WithdrawService : IProvider {
    fun doWithdraw()
}
