/*
 * Renders mission-history entries as list rows: getView inflates a row once, keeps its ViewHolder
 * in the view's tag, and then binds each entry's name, a description line and an icon on every
 * call. The description is the first award when the award list has any, otherwise the
 * achievement's name plus a fixed suffix, otherwise blank. Row clicks go to the ItemClickListener
 * given at construction, together with the row's position and entry.
 */
package com.lr.jimuboxmobile.view.adapter.point

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.model.point.UserMissionHistoryListBean
import com.lr.jimoboxmobile.lib.view.adapter.AppBaseAdapter

class PointTaskAdapter : AppBaseAdapter<UserMissionHistoryListBean> {

    var context: Context
    var itemClickListener: ItemClickListener

    constructor(context: Context, itemClickListener: ItemClickListener) : super(context) {
        this.context = context
        this.itemClickListener = itemClickListener
    }


    /**
     * When a recycled view is passed in, its tag must already hold a ViewHolder from an earlier
     * call, so views from elsewhere would fail the cast.
     */
    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var view: View? = v
        var holder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_task_layout, parent, false)
            holder = ViewHolder(view!!)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        var bean = list[position]

        // The listener is set again on each bind so that a recycled row reports its current
        // position and entry, not the ones it was first built for.
        holder.itemLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, bean)
            }
        })

        if (StringUtils.isEmpty(bean.dictMissionRefer.displayName)) {
            holder.displayNameText!!.text = ""
        } else {
            holder.displayNameText!!.text = bean.dictMissionRefer.displayName
        }

        // An empty award list is handled like a null one, so the code goes on to the achievement
        // name.
        if (bean.dictMissionRefer.dictAwardList != null && !bean.dictMissionRefer.dictAwardList!!.isEmpty())
            holder.displayDescText!!.text = bean.dictMissionRefer.dictAwardList!!.get(0)
        else
            if (bean.dictMissionRefer.dictAchievement != null)
                holder.displayDescText!!.text = bean.dictMissionRefer.dictAchievement!!.displayName + "成就"
            else
                holder.displayDescText!!.text = ""

        // The icon is cleared first so a recycled row does not keep the previous entry's image
        // when this entry has no icon.
        holder.iconImg!!.setImageURI(null as Uri?)
        // A null dictAchievement throws at the !!, which is caught here; the row then keeps the
        // cleared icon.
        try {
            var url = bean.dictMissionRefer.dictAchievement!!.icon
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(holder.iconImg, url)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return view
    }

    interface ItemClickListener {
        fun onItemClick(postion: Int, bean: UserMissionHistoryListBean);
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        var iconImg: SimpleDraweeView?
        var displayNameText: TextView?
        var displayDescText: TextView?
        var itemLayout: View?

        constructor(view: View) {
            iconImg = view.findViewById(R.id.iconImg)
            displayNameText = view.findViewById(R.id.displayNameText)
            displayDescText = view.findViewById(R.id.displayDescText)
            itemLayout = view.findViewById(R.id.itemLayout)
        }

    }
}
