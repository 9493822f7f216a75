package com.lr.jimuboxmobile.model.coupon

import java.io.Serializable
import java.math.BigDecimal

/**
 * 一键兑换现金券的结果：成功张数、失败张数和成功兑换的总金额
 */
class ConsumeCashData(val successCount: Int, val failureCount: Int, val consumeAmount: BigDecimal) : Serializable
