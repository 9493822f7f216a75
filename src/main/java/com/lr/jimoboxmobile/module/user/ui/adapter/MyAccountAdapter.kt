/*
 * Shows account entries in a RecyclerView, picking one of four row layouts from each AccountItem's
 * accountEnum. getItemViewType maps the enum to a view type and also records where each special
 * row sits, in three index fields. onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder fills ordinary rows with title and info, wires their clicks to the optional
 * listener, and refreshes the WeChat row. When the list is attached to a GridLayoutManager, a span
 * lookup makes every non-item row fill the whole grid row.
 */
package com.lr.jimoboxmobile.module.user.ui.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.AccountItem
import com.lr.jimuboxmobile.lib.common.weight.WechatCustomerServiceView

/**
 * Rows are read straight from mData by position; when lisenter is null, ordinary rows get no click
 * handler.
 */
class MyAccountAdapter(private val mContext: Context, private val mData: ArrayList<AccountItem>, private var lisenter: OnclickedLisenter<AccountItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each index is -1 until getItemViewType meets that kind of row, then keeps the last position
     * seen; nothing resets it when the data changes.
     */
    private var investDividerIndex = -1
    private var thirdDividerIndex = -1
    private var weChatServiceIndex = -1
    override fun getItemCount(): Int {
        return mData.size
    }

    companion object {
        private val TYPE_ITEM = 0
        private val TYPE_INVESTDIVIDER = 1
        private val TYPE_THRIDDIVIDER = 2
        private val TYPE_WECHATSERVICE = 3
    }

    /**
     * Besides returning the type, each call stores the position of a special row, so calls from
     * onBindViewHolder and the span lookup keep the indices current; e.g. a thirddivider item at
     * position 4 sets thirdDividerIndex to 4 and returns 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item=mData[position]
        when{
            item.accountEnum== AccountItem.AccountEnum.thirddivider->{
                thirdDividerIndex=position
                return TYPE_THRIDDIVIDER
            }
            item.accountEnum== AccountItem.AccountEnum.investdivider->{
                investDividerIndex=position
                return TYPE_INVESTDIVIDER
            }
            item.accountEnum== AccountItem.AccountEnum.weChatService->{
                weChatServiceIndex=position
                return TYPE_WECHATSERVICE
            }
            else ->{
                return TYPE_ITEM
            }
        }

    }

    /**
     * Any unknown view type falls back to the ordinary item layout, like TYPE_ITEM.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.my_account_item, parent, false)
            Holder(view)
        } else if (viewType == TYPE_INVESTDIVIDER) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.my_account_invest_divider, parent, false)
            InvestDivider(view)
        } else if (viewType == TYPE_THRIDDIVIDER) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.my_account_thrid_divider, parent, false)
            ThirdDivider(view)
        } else if (viewType== TYPE_WECHATSERVICE){
            val view=LayoutInflater.from(mContext).inflate(R.layout.my_account_wechat_service,parent,false)
            WeChatServiceItem(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.my_account_item, parent, false)
            Holder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the data, and the casts below rely on it matching the
        // type the holder was created with.
        val viewType =getItemViewType(position)
        when (viewType) {
            TYPE_ITEM -> {
                val item = mData[position]
                val itemHolder = holder as Holder
                itemHolder.mTitle.text = item.title
                itemHolder.mTitps.text = item.info
                lisenter?.let {
                    // The position is read when the click happens, so the item reported is the one
                    // at the row's current adapter position.
                    itemHolder.itemView.setOnClickListener {
                        val i = itemHolder.adapterPosition
                        lisenter?.onItemClick(itemHolder.itemView, i, mData[i])

                    }
                }
            }
            // Divider rows carry no data, so nothing is bound.
            TYPE_INVESTDIVIDER -> {

            }
            TYPE_THRIDDIVIDER -> {

            }
            TYPE_WECHATSERVICE->{
                val serviceHolder=holder as WeChatServiceItem
                serviceHolder.refreshWeChat()
            }

        }

    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This replaces whatever span lookup the grid manager had before.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Every special row takes the full span count, e.g. all 3 columns of a
                    // 3-column grid.
                    if (getItemViewType(position) != TYPE_ITEM) {
                        return layoutManager.spanCount
                    }
                    var count = 1
                    // total starts at the position and gains one for each recorded divider or
                    // WeChat row before it; an index of 0 is not counted because of the > 0 and 1
                    // <= tests.
                    var total: Int = position
                    if (investDividerIndex > 0 && position > investDividerIndex) {
                        total += 1
                    }
                   if (1<=weChatServiceIndex&&position>weChatServiceIndex){
                       total+=1
                   }
                    if (thirdDividerIndex > 0 && position > thirdDividerIndex) {
                        val s = thirdDividerIndex % layoutManager.spanCount
                        total += 1
                    }
                    if (total % layoutManager.spanCount == 0 && position < itemCount && getItemViewType(position) != TYPE_ITEM) {
                        count = layoutManager.spanCount
                    }

                    return count
                }
            }
        }
    }

    /**
     * The my_account_item layout must contain views with ids title and tips, or the casts fail
     * when the holder is built.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTitle: TextView
        var mTitps: TextView

        init {
            mTitle = itemView.findViewById(R.id.title) as TextView
            mTitps = itemView.findViewById(R.id.tips) as TextView
        }
    }

    inner class InvestDivider(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    inner class ThirdDivider(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * The row's root view is handed to the service view once, at creation; refresh runs on every
     * bind.
     */
    inner class WeChatServiceItem(itemView: View) :RecyclerView.ViewHolder(itemView){
        var mWeChatService=itemView.findViewById(R.id.wechatView) as WechatCustomerServiceView
        init {
            mWeChatService.setPopView(itemView)
        }
        fun refreshWeChat(){
            mWeChatService.refresh()
        }

    }


}
