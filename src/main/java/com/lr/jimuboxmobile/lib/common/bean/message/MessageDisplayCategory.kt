package com.lr.jimuboxmobile.lib.common.bean.message

/**
 * A message center tab: its id, name and the number of unread messages in it.
 */
class MessageDisplayCategory {
    var id: Int = 0
    var name: String = ""
    var count: Int = 0
}
