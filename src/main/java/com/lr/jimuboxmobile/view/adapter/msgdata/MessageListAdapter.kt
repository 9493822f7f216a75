/*
 * Binds a list of message items to recycled row views. Each row shows the send time and then the
 * message type as a rounded badge followed by the content, with a toggle that expands or collapses
 * long text. getView reuses rows through a ViewHolder kept in the view tag. On an item's first
 * bind it measures whether the text overflows and caches the result on the item in hasEllipsis;
 * setTextViewLines then applies the collapsed or expanded state. Clicks on an unread item restyle
 * it as read through setSelectTextColor and pass it to the fragment's listener.
 */
package com.lr.jimuboxmobile.view.adapter.msgdata

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.richtext.RoundBackgroundSpan
import com.lr.jimoboxmobile.lib.view.richtext.SpanAppendBuilder
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.model.msgmodel.MessageItem
import com.lr.jimuboxmobile.view.fragment.message.MessageListFragment
import com.lr.jimuboxmobile.view.weight.OverFlowTextView

class MessageListAdapter(var context: Context,
                         var messageList: List<MessageItem>,
                         var itemClickListener: MessageListFragment.ItemClickListener) : MessageBaseAdapter() {
    /**
     * Line cap for a collapsed message, also used as the overflow threshold when measuring.
     */
    private val LINES = 2

    /**
     * Keeps the given list by reference and redraws every row from it.
     */
    override fun updateAdapter(list: List<MessageItem>) {
        this.messageList = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return messageList.size
    }

    override fun getItem(position: Int): Any {
        return messageList[position]
    }

    /**
     * Ids are plain positions, so they don't follow an item when the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) as MessageItem
        val view: View
        val holder: ViewHolder
        // A recycled row already carries its ViewHolder in its tag, so it skips inflating and the
        // view lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.message_list_item_layout, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        // sendAt is parsed and then reformatted for display.
        holder!!.message_time!!.text = DateUtils.formatDate(DateUtils.parseDateTime(item.sendAt))
        val builder = SpanAppendBuilder()
        // Read items get c4 for both the title and the badge. Unread items get text_gray_color
        // text with a background_blue_color badge. Both badges use a 12dp corner radius.
        if (item.isRead) {
            holder!!.message_title!!.setTextColor(ContextCompat.getColor(context,R.color.c4))
            val roundAroundFgColor = R.color.c4
            val roundSolidColor = R.color.c4
            val radius = DeviceUtil.dpToPx(12F, context!!)
            run {
                val span = RoundBackgroundSpan(context, roundAroundFgColor, roundSolidColor, radius)
                builder.append(item.messageTypeDesc, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            holder!!.message_title!!.setTextColor(ContextCompat.getColor(context,R.color.text_gray_color))
            val roundAroundFgColor = R.color.background_blue_color
            val roundSolidColor = R.color.background_blue_color
            val radius = DeviceUtil.dpToPx(12F, context!!)
            run {
                val span = RoundBackgroundSpan(context, roundAroundFgColor, roundSolidColor, radius)
                builder.append(item.messageTypeDesc, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The two spaces after the badge match the string measured below, so the measurement
        // covers the same text that is shown.
        builder.append("  " + item.content)
        holder.message_title!!.text = builder
        // hasEllipsis is null only on an item's first bind. After that the cached flag and the
        // stored isShowAll survive row recycling.
        if (item.hasEllipsis == null) {
            // Measured against the screen width minus 30dp. Text with three or more CRLF-separated
            // lines also counts as long, for example "a\r\nb\r\nc" splits into 3.
            val isEllipsis = holder.message_title!!.isEllipsized(context!!.getResources().getDisplayMetrics().widthPixels - DeviceUtil.dpToPx(30F, context),
                    item.messageTypeDesc + "  " + item.content, LINES)
            if (item.hasEllipsis == null) {
                item.hasEllipsis = isEllipsis || item.content.split("\r\n").size >= 3
            }
            holder!!.drop_layout!!.visibility = if (item.hasEllipsis!!) View.VISIBLE else View.GONE
            // Here isShowAll true means collapsed: on first bind every row is passed true and
            // shows LINES lines with the down arrow. Items that don't overflow also hide the
            // toggle.
            item.isShowAll = isEllipsis || item.content.split("\r\n").size >= 3
            setTextViewLines(holder.message_title!!, holder.drop_txt!!, holder.drop_img!!,
                    if (!item.hasEllipsis!! || item.isShowAll) true else false)
        } else {
            holder!!.drop_layout!!.visibility = if (item.hasEllipsis!!) View.VISIBLE else View.GONE
            setTextViewLines(holder.message_title!!, holder.drop_txt!!, holder.drop_img!!,
                    if (!item.hasEllipsis!! || item.isShowAll) true else false)
        }
        // The toggle flips the item's state before the fast-click and read checks, so expanding or
        // collapsing works even for read items or quick taps. After the checks it takes the same
        // read path as a row click.
        holder!!.drop_layout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                item.isShowAll = !item.isShowAll
                setTextViewLines(holder.message_title!!, holder.drop_txt!!, holder.drop_img!!,
                        if (item.hasEllipsis!! && !item.isShowAll) false else true)
                if (ActivityUtils.isFastClick()) {
                    return
                }
                if (item.isRead) {
                    return
                }
                setSelectTextColor(holder.message_title!!, item)
                itemClickListener!!.onClick(item)
            }
        })
        // Quick repeat taps and read items are ignored. isRead itself isn't changed here.
        view!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (ActivityUtils.isFastClick()) {
                    return
                }
                if (item.isRead) {
                    return
                }
                setSelectTextColor(holder.message_title!!, item)
                itemClickListener!!.onClick(item)
            }
        })
        return view
    }

    /**
     * Restyles the title at once with the read colours, without waiting for the list to be
     * reloaded.
     */
    private fun setSelectTextColor(textView: TextView, messageItem: MessageItem) {
        val builder = SpanAppendBuilder()
        textView.setTextColor(ContextCompat.getColor(context,R.color.c4))
        val roundAroundFgColor = R.color.c4
        val roundSolidColor = R.color.c4
        val radius = DeviceUtil.dpToPx(12F, context)
        val span = RoundBackgroundSpan(context, roundAroundFgColor, roundSolidColor, radius)
        builder.append(messageItem.messageTypeDesc, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("  " + messageItem.content)
        textView.text = builder
    }

    /**
     * Passing true caps the title at LINES and shows the details label with a down arrow. Passing
     * false sets a max height equal to the screen height in place of the line cap, with the up
     * label and arrow.
     */
    private fun setTextViewLines(message_title: TextView, drop_txt: TextView, drop_img: ImageView, isShowAll: Boolean) {
        if (!isShowAll) {
            message_title.maxHeight = context!!.getResources().getDisplayMetrics().heightPixels
            drop_txt.setText(R.string.message_up)
            drop_img.setImageResource(R.mipmap.icon_arrow_up)
        } else {
            message_title.maxLines = LINES
            drop_txt.setText(R.string.message_details)
            drop_img.setImageResource(R.mipmap.icon_arrow_down)
        }
    }

    /**
     * Caches the five child views. They are dereferenced with !!, so the layout must contain every
     * one of these ids.
     */
    class ViewHolder(view: View) {
        var message_time: TextView?
        var message_title: OverFlowTextView?
        var drop_txt: TextView?
        var drop_img: ImageView?
        var drop_layout: LinearLayout?

        init {
            message_time = view.findViewById(R.id.message_time) as TextView?
            message_title = view.findViewById(R.id.message_title) as OverFlowTextView?
            drop_txt = view.findViewById(R.id.drop_txt) as TextView?
            drop_img = view.findViewById(R.id.drop_img) as ImageView?
            drop_layout = view.findViewById(R.id.drop_layout) as LinearLayout?
        }
    }
}
