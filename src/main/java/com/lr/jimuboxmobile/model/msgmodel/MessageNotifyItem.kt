/*
 * content starts empty; title and both link fields start null, since they are optional.
 */
package com.lr.jimuboxmobile.model.msgmodel

/**
 * 一条消息提醒：正文，和可选的链接文字、链接地址、页面标题
 */
class MessageNotifyItem {
    var messageID: Long = 0
    var content: String = ""
    var title: String? = null
    var linkText: String? = null
    var linkUrl: String? = null
}
