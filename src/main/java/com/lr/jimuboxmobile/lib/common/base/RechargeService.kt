/*
 * Routing provider contract for starting a recharge through doRecharge.
 */
package com.lr.jimuboxmobile.lib.common.base

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Class Note:充值服务接口
 */
interface RechargeService : IProvider {
    fun doRecharge()
}
