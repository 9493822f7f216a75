/*
 * message starts as an empty string.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 领取消息奖励的结果说明
 */
class MessageTakeAward {
    var message: String = ""
}
