/*
 * Models one row of a sectioned message list, built either as a titled header or as a single
 * MessageNotifyItem.
 */
package com.lr.jimuboxmobile.model.msgmodel

import com.chad.library.adapter.base.entity.SectionEntity

class PopMessageSection : SectionEntity<MessageNotifyItem> {
    constructor(boolean: Boolean, title: String) : super(boolean, title)
    constructor(t: MessageNotifyItem) : super(t)
}
