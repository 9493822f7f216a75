/*
 * Binds each SearchIcon in the adapter's list to a row of the search_enter_item_view layout,
 * showing its icon and name. getView inflates a row only when no recycled view is passed in, and
 * stores a ViewHolder in the view's tag so the child lookups happen once per inflated row.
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
import com.lr.jimoboxmobile.lib.view.adapter.AppBaseAdapter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.model.SearchIcon

/**
 * Description: 原功能搜索展示
 */
class SearchIconAdaptor(context: Context) : AppBaseAdapter<SearchIcon>(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_enter_item_view,
                    parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            // A recycled view always carries the holder set in its tag when it was inflated.
            holder = convertView.tag as ViewHolder
        }
        // Takes iconUrl and name by position from SearchIcon's component order, so reordering its
        // properties changes what is read here.
        val (_, iconUrl, _, _, name) = list[position]
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadImage(holder.image, iconUrl)
        } else {
            // Clearing the image keeps a reused row from showing the previous item's icon.
            holder.image?.setImageURI(null as Uri?)
        }
        if (!TextUtils.isEmpty(name)) {
            holder.item_text!!.text = name
        } else {
            // Resetting the text keeps a reused row from showing the previous item's name.
            holder.item_text!!.text = ""
        }
        return convertView!!
    }

    internal class ViewHolder(itemView: View) {

        var image: SimpleDraweeView? = null

        var item_text: TextView? = null

        init {
            image = itemView.findViewById(R.id.image) as SimpleDraweeView?
            item_text = itemView.findViewById(R.id.item_text) as TextView?
        }
    }
}
