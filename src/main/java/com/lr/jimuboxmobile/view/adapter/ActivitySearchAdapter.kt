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
 * 发现页的活动宫格：每格一个活动图标和名称，点击交给 mClickedLisenter
 */
class ActivitySearchAdapter(var mContext: Context, var mData: ArrayList<ActivityData>, var mClickedLisenter: OnclickedLisenter<ActivityData>) : RecyclerView.Adapter<ActivitySearchAdapter.ActivityHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHolder {
        return ActivityHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_search_item, parent, false))
    }

    override fun onBindViewHolder(holder: ActivityHolder, position: Int) {
        val item = mData[position]
        ImageLoader.loadImage(holder.icon, item.fileID)
        holder.name.text = item.name
        holder.itemView.setOnClickListener {
            val realPosition = holder.adapterPosition
            mClickedLisenter.onItemClick(holder.itemView, realPosition, mData[realPosition])
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ActivityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: SimpleDraweeView = itemView.findViewById(R.id.activity_icon)
        val name: TextView = itemView.findViewById(R.id.activity_name)
    }
}
