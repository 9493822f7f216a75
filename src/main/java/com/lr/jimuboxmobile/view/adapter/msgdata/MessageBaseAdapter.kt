/*
 * Base for message-list adapters; each subclass decides how updateAdapter stores and shows the new
 * list.
 */
package com.lr.jimuboxmobile.view.adapter.msgdata

import android.widget.BaseAdapter
import com.lr.jimuboxmobile.model.msgmodel.MessageItem

/**
 * 消息列表的适配器：列表刷新后由 updateAdapter 换上新数据
 */
abstract class MessageBaseAdapter : BaseAdapter() {
    abstract fun updateAdapter(list: List<MessageItem>)
}
