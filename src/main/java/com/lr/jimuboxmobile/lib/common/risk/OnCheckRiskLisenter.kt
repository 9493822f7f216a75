package com.lr.jimuboxmobile.lib.common.risk

/**
 * 直接登录还是风控登录监听
 */
interface OnCheckRiskLisenter {
    /**
     * 不用风控时走这里
     */
    fun onCheckNegative(model: String)

    /**
     * 风控通过时走这里
     */
    fun onCheckPositive(level: CheckRiskEvaluateLevel)

}
