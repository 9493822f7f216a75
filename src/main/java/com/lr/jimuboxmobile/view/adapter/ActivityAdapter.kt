/*
 * Binds a list of ActivityData to RecyclerView rows, each showing an image loaded from fileID and
 * a name, and reports taps to the supplied listener. The row layout and image view id are
 * constructor parameters with activity-centre defaults. The name view is always looked up by
 * R.id.activity_name, so any replacement layout must contain that id.
 */
package com.lr.jimuboxmobile.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader

/**
 * 活动中心列表：每行一张活动图和活动名称，点击交给 mClickedLisenter；行布局和图片 id 可换（发现页的宫格）
 */
open class ActivityAdapter(var mContext: Context, var mData: ArrayList<ActivityData>, var mClickedLisenter: OnclickedLisenter<ActivityData>,
                           private val itemLayout: Int = R.layout.activity_center_item, private val imageId: Int = R.id.activity_image) : RecyclerView.Adapter<ActivityAdapter.ActivityHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHolder {
        return ActivityHolder(LayoutInflater.from(mContext).inflate(itemLayout, parent, false), imageId)
    }

    override fun onBindViewHolder(holder: ActivityHolder, position: Int) {
        val item = mData[position]
        ImageLoader.loadImage(holder.image, item.fileID)
        holder.name.text = item.name
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than taken from the bind, so the right item
            // is passed even after inserts or removals without a rebind. NO_POSITION means the row
            // is no longer in the adapter, and the tap is ignored.
            val realPosition = holder.adapterPosition
            if (realPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mClickedLisenter.onItemClick(holder.itemView, realPosition, mData[realPosition])
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ActivityHolder(itemView: View, imageId: Int) : RecyclerView.ViewHolder(itemView) {
        val image: SimpleDraweeView = itemView.findViewById(imageId)
        val name: TextView = itemView.findViewById(R.id.activity_name)
    }
}
