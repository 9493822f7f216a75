/*
 * Binds a list of red packet models to list rows, inflating each row once and caching its child
 * views in a holder kept in the row's tag. Each row shows the source, the formatted amount, the
 * available-over-total count and the expiry, and falls into one of three states: finished, not yet
 * expired, or expired. These states set the share button's enabled flag, label, background and
 * text colour. Clicks on the content area open a detail screen and clicks on the share button
 * start a share; both need the share message model, and while it is null they only send a message
 * to the handler. Data is swapped in through setRedpackets or updateListViewAdapter, and the share
 * model through bindShareMessageModel.
 */
package com.lr.jimuboxmobile.view.adapter.redpacket

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.SafeWebViewBridgeUtil
import com.lr.jimuboxmobile.model.redpacket.RedPacketModel
import com.lr.jimuboxmobile.model.redpacket.RedPacketShareMessageModel
import com.lr.jimuboxmobile.model.redpacket.RedPacketStatus
import com.lr.jimuboxmobile.view.activity.redpacket.RedPacketsActivity
import com.lr.jimuboxmobile.view.activity.redpacket.RedPacketsDetailActivity

import java.util.ArrayList

class RedPacketsAdapter(internal var context: Activity,
                        redpackets: List<RedPacketModel>,
                        internal var shareMessageModel: RedPacketShareMessageModel?,
                        internal var handler: Handler) : BaseAdapter() {

    /**
     * Every read uses !!, so this must hold a list whenever the list view asks for rows.
     */
    internal var redpackets: List<RedPacketModel>? = redpackets

    /**
     * Falls back to an empty list so getCount and getView can dereference without failing.
     */
    init {
        if (null == this.redpackets) {
            this.redpackets = ArrayList<RedPacketModel>()
        }
    }

    override fun getCount(): Int {
        return redpackets!!.size
    }

    override fun getItem(position: Int): Any {
        return redpackets!![position]
    }

    /**
     * The position doubles as the id, so ids shift whenever the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    internal inner class Holder {
        var tv_source: TextView? = null
        var send2share: RelativeLayout? = null
        var showDetail: LinearLayout? = null
        var tv_amount: TextView? = null
        var tv_avaliable: TextView? = null
        var tv_num: TextView? = null
        var tv_expiredate: TextView? = null
        var tv_send2share_text: TextView? = null
        var tv_expiredate_title: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: View? = null
        val holder: Holder
        if (null == convertView) {
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            row = LayoutInflater.from(context).inflate(R.layout.activity_redpacket_item, null)
            holder = Holder()
            holder.tv_source = row!!.findViewById(R.id.redpacket_item_source) as TextView
            holder.send2share = row.findViewById(R.id.redpacket_item_sendshare) as RelativeLayout
            holder.showDetail = row.findViewById(R.id.redpacket_item_contentlayout) as LinearLayout
            holder.tv_amount = row.findViewById(R.id.redpacket_item_amount) as TextView
            holder.tv_avaliable = row.findViewById(R.id.redpacket_item_avaliable) as TextView
            holder.tv_num = row.findViewById(R.id.redpacket_item_num) as TextView
            holder.tv_expiredate = row.findViewById(R.id.redpacket_item_expiredate) as TextView
            holder.tv_send2share_text = row.findViewById(R.id.redpacket_item_sendtext) as TextView
            holder.tv_expiredate_title = row.findViewById(R.id.redpacket_expiredate_title) as TextView
            row.tag = holder
        } else {
            row = convertView
            // Recycled rows come from this adapter's own branch above, so their tag is a Holder.
            holder = row.tag as Holder
        }
        val model = redpackets!![position]
        holder.tv_source!!.text = model.source
        holder.tv_amount!!.text = MoneyFormat.formatAmount(model.amount)
        holder.tv_avaliable!!.text = model.avaliable.toString()
        // A num of 10 shows "/10", which follows the available count.
        holder.tv_num!!.text = "/" + model.num
        holder.tv_expiredate!!.text = DateUtils.isoMinuteToMinute(model.expiredate)

        // The listener is set again on every bind, so it captures this position's model and not
        // the one the recycled row showed before.
        holder.showDetail!!.setOnClickListener {
            if (null == shareMessageModel) {
                handler.sendEmptyMessage(RedPacketsActivity.HANDLER_GET_SHAREMESSAGEMESSAGE)
            } else if (null != model.bagIdForShare) {
                // Replaces the "{bagid}" placeholder in the template with the bag id, matching
                // case exactly.
                val url = shareMessageModel!!.snatchersUrl!!.replace("{bagid}",
                        model.bagIdForShare!!, false)
                val intent = Intent(context, RedPacketsDetailActivity::class.java)
                intent.putExtra("redurl", url)
                intent.putExtra("titleName", context.getString(R.string.title_activity_redpacket_detail))
                context.startActivity(intent)
            }
        }

        // Finished is checked before expiry, so a finished packet shows the finished state even
        // when it has not yet expired. Every branch sets the enabled flag, label, background and
        // colour, because a recycled row may still carry another state.
        if (RedPacketStatus.Finished === model.status) {
            holder.send2share!!.isEnabled = false
            holder.send2share!!.setBackgroundResource(R.color.redpacket_line)
            holder.tv_send2share_text!!.text = "已发完"
            setTextColor(holder, context.resources.getColor(R.color.graytextcolor_be))
        } else if (DateUtils.isFutureIsoMinute(model.expiredate)) {
            //未过期
            setTextColor(holder, context.resources.getColor(R.color.balcktextcolor_33))
            holder.send2share!!.isEnabled = true
            holder.tv_send2share_text!!.text = "发礼包"
            holder.send2share!!.setBackgroundResource(R.drawable.redpacket_item_send_drawable)
            // Only this branch sets a share listener; the other branches disable the view and
            // leave any old listener in place.
            holder.send2share!!.setOnClickListener {
                if (null == shareMessageModel) {
                    handler.sendEmptyMessage(RedPacketsActivity.HANDLER_GET_SHAREMESSAGEMESSAGE)
                } else if (null != model.bagIdForShare) {
                    // The amount goes in as its raw toString, not as the MoneyFormat text shown in
                    // the row.
                    val shareTextSub = shareMessageModel!!.shareText!!.replace("{amount}", model.amount!!.toString(), false)
                    val shareUrlSub = shareMessageModel!!.shareUrl!!.replace("{bagid}", model.bagIdForShare!!, false)
                    SafeWebViewBridgeUtil.initUmengShare(context, shareMessageModel!!.shareTitle, shareTextSub, shareUrlSub, shareMessageModel!!.shareImg, true)
                }
            }

        } else {
            setTextColor(holder, context.resources.getColor(R.color.graytextcolor_be))
            holder.send2share!!.isEnabled = false
            holder.tv_send2share_text!!.text = "已过期"
            holder.send2share!!.setBackgroundResource(R.color.redpacket_line)
        }

        return row
    }

    /**
     * Applies one colour to the amount, available count, expiry title and expiry date; the source
     * and num views keep their own colours.
     */
    private fun setTextColor(holder: Holder, colorid: Int) {
        holder.tv_amount!!.setTextColor(colorid)
        holder.tv_avaliable!!.setTextColor(colorid)
        holder.tv_expiredate_title!!.setTextColor(colorid)
        holder.tv_expiredate!!.setTextColor(colorid)
    }

    /**
     * Does not call notifyDataSetChanged, so rows refresh only when the caller triggers it.
     */
    fun setRedpackets(redpackets: List<RedPacketModel>) {
        this.redpackets = redpackets
    }

    /**
     * Replaces a null list with an empty one, then redraws the rows.
     */
    fun updateListViewAdapter(redpackets: List<RedPacketModel>) {
        this.redpackets = redpackets;

        if (null == this.redpackets) {
            this.redpackets = ArrayList<RedPacketModel>()
        }

        this.notifyDataSetChanged()
    }

    /**
     * Listeners read this field at click time, so clicks made after this call go to the detail and
     * share paths without a redraw.
     */
    fun bindShareMessageModel(shareMessageModel: RedPacketShareMessageModel) {
        this.shareMessageModel = shareMessageModel
    }


}
