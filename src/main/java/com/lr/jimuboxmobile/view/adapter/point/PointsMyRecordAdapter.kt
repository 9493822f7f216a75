/*
 * Binds PointsProductDetail items to rows of points_product_list_item for a list view, and reuses
 * inflated rows through an ItemViewHolder kept in each row's tag. Each getView call fills in the
 * name, the required points, the logo and a stock label. It then installs a click listener that
 * opens PointsProductDetailActivity with the productId. Items whose stock is unknown or above zero
 * also pass iFrom = 1. The item list and mContext come from AppBaseAdapter.
 */
package com.lr.jimuboxmobile.view.adapter.point

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.adapter.AppBaseAdapter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.view.activity.points.PointsProductDetailActivity

/**
 * 积分商城商品列表适配器
 */
class PointsMyRecordAdapter(context: Context) : AppBaseAdapter<PointsProductDetail>(context) {

    private var canShowImg = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = (list as List<PointsProductDetail>)[position]

        val holder: ItemViewHolder
        val view: View
        // A recycled row already carries its holder as its tag, so findViewById runs only once per
        // inflated row; the tag assignment in the else branch is what makes this cast hold.
        if (convertView != null) {
            holder = convertView.tag as ItemViewHolder
            view = convertView
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.points_product_list_item, parent, false)
            holder = ItemViewHolder(view)
            view.tag = holder
        }
        // The points label truncates requireScore through toInt, so 120.7 displays as 120.
        holder.mFirstProductName!!.text = item.description
        // A null requireScore shows empty text.
        holder.mFirstProductPoints!!.text = item.requireScore?.toInt()?.toString() ?: ""

        ImageLoader.loadImage(holder.mFirstIcon, item.logoImg)

        // Stock 3 shows 仅剩3个, stock 0 or 0.0 shows 已兑完, and null stock clears the label, so a
        // recycled row keeps no old text.
        if (item.stock != null) {
            holder.mCount!!.text = if (item.stock!!.toDouble().compareTo(0.0) != 0) "仅剩${item.stock}个" else "已兑完"
        } else {
            holder.mCount!!.text = ""
        }

        // The listener captures this call's item and is replaced on every bind. compareTo(0.0) !=
        // 1 selects stock at or below zero, for example 0 or -2. Null stock falls through to the
        // iFrom branch.
        holder.mItemLayout!!.setOnClickListener { v ->
            // sold-out items open the detail page without the "iFrom" flag
            if (item.stock != null && item.stock!!.toDouble().compareTo(0.0) != 1) {
                val bundle = Bundle()
                bundle.putSerializable("productId", item.productId)
                ToastUtils.startActivity(v.context, PointsProductDetailActivity::class.java, bundle)
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putSerializable("productId", item.productId)
            bundle.putInt("iFrom", 1)
            ToastUtils.startActivity(mContext, PointsProductDetailActivity::class.java, bundle)
        }
        return view
    }

    fun setCanShowImg(canShowImg: Boolean) {
        this.canShowImg = canShowImg
    }

    /**
     * Looks up each child view by id once, when the row is inflated. The casts are nullable, so a
     * layout without one of these ids leaves that field null, and the !! accesses in getView then
     * throw.
     */
    internal class ItemViewHolder(itemView: View) {
        var mFirstProductName: TextView? = itemView.findViewById(R.id.firstProductName) as TextView?
        var mFirstProductPoints: TextView? = itemView.findViewById(R.id.firstProductPoints) as TextView?
        var mCount: TextView? = itemView.findViewById(R.id.count) as TextView?
        var mFirstIcon: SimpleDraweeView? = itemView.findViewById(R.id.product_icon) as SimpleDraweeView?
        var mItemLayout: View? = itemView.findViewById(R.id.itemLayout)
    }

}
