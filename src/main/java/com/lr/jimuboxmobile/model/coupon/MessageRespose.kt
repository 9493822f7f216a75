/*
 * message starts null on a new instance.
 */
package com.lr.jimuboxmobile.model.coupon

/**
 * 兑换结果的提示
 */
class MessageRespose {
    var message: String? = null
}
