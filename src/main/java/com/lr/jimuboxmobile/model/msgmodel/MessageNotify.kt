/*
 * showList starts empty and showTakeButton starts false.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 首页消息提醒：要弹出的各组提醒，及是否显示“领取”按钮
 */
class MessageNotify {
    var showTakeButton: Boolean = false
    var showList: ArrayList<MessageNotifyGroup> = ArrayList()
}
