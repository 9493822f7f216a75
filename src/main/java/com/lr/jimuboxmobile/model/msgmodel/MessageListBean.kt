/*
 * messageList starts empty and count starts at 0.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 消息列表的一页，count 是该分类在服务器上的总数
 */
class MessageListBean {
    var messageList: ArrayList<MessageItem> = ArrayList()
    var count: Int = 0
}
