/*
 * title and messageRemindList start empty, not null.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 一组消息提醒，title 是组名
 */
class MessageNotifyGroup {
    var title: String = ""
    var messageRemindList: ArrayList<MessageNotifyItem> = ArrayList()
}
