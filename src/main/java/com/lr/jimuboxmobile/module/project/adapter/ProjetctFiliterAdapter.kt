/*
 * Binds each FiliterItem to a row showing its title and a group of selectable tags, with the
 * item's stored position shown as the selected tag. A tag click writes the chosen tag index into
 * the item and into filiterArray at that row's index, then tells the registered listener.
 * filiterArray is held by reference, so the caller sees each selection, and it must be at least as
 * long as list.
 */
package com.lr.jimuboxmobile.module.project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.weight.AutoWidthView
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.model.FiliterItem
import java.util.ArrayList

/**
 * 筛选条件列表 adapter，每项为一个标题和一组可选标签
 */
class ProjetctFiliterAdapter(var mcontext: Context, var list: ArrayList<FiliterItem>, var filiterArray: IntArray, var needFormat: Boolean) : BaseAdapter(){

    interface OnTagClickedLisenter {
        fun onTagClicked(position : Int)
    }

    private var mTagClickedLisenter : OnTagClickedLisenter ?= null

    fun setOnTagClickedLisenter(listener: OnTagClickedLisenter?) {
        mTagClickedLisenter = listener
    }

    override fun getCount() = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(i: Int) = i.toLong()

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view = convertView
        var holder: ViewHolder
        val item = list[position]

        if (view == null) {
            val inflater = LayoutInflater.from(mcontext)
            // The holder is stored on the view's tag so that a recycled row skips the findViewById
            // lookups.
            view = inflater!!.inflate(R.layout.filiter_all_item_layout, null, false)
            holder = ViewHolder(view)
            view.tag = holder

        } else {
            holder = view.tag as ViewHolder
        }

        holder.title!!.text = item.title
        // 设置标签
        holder.tags!!.setTagsWithSelection(item.tags, item.position)
        // The click listener is replaced on every bind, so a recycled row updates its current item
        // and row index rather than the row it was first created for.
        holder.tags!!.setOnTagClickListener(object : AutoWidthView.OnTagClickListener {
            override fun onTagClick(i: Int) {
                item.position = i
                // 将选择的数据位置传入数组
                filiterArray[position] = i
                // The listener gets the tag index, not the row position.
                mTagClickedLisenter?.onTagClicked(i)

            }
        })

        return view!!
    }

    inner class ViewHolder {
        var title: TextView? = null
        var tags: AutoWidthView? = null

        constructor(view: View){
            title = view.findViewById(R.id.title)
            tags = view.findViewById(R.id.tag_view)
            // Tag size is set only when the row is created; needFormat is fixed for the adapter,
            // so every row gets the same setting.
            if (needFormat) tags!!.setTagSize(DeviceUtil.dpToPx(140f,mcontext),0)
        }
    }

}
