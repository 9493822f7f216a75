/*
 * Keeps an ArrayList as the backing data of a ListView-style BaseAdapter, so count, item and id
 * all read from it, and an item's id is its position. Every mutator changes the list and then
 * calls notifyDataSetChanged so attached views redraw.
 */
package com.lr.jimoboxmobile.lib.view.adapter

import android.content.Context
import android.widget.BaseAdapter

abstract class AppBaseAdapter<T> (var mContext: Context) : BaseAdapter() {
    var list: ArrayList<T> = ArrayList()

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): T {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Appends to what is already there; a null or empty argument returns early, so no redraw
     * happens.
     */
    fun refreshAdapter(arrayList: List<T>?) {
        if (arrayList==null||arrayList.isEmpty()){
            return
        }
        list.addAll(arrayList)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents in place, keeping the same list instance; an empty argument still
     * clears and redraws, and only null is ignored.
     */
    fun refreshAllAdapter(arrayList:List<T>?){
        if (null != arrayList) {
            list.clear()
            list.addAll(arrayList)
            notifyDataSetChanged()
        }
    }


    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun remove(index: Int) {
        list.removeAt(index)
        notifyDataSetChanged()
    }

    fun remove(obj: T) {
        list.remove(obj)
        notifyDataSetChanged()
    }

    fun getList(): List<T> {
        return list
    }

    /**
     * Stores a copy, so later changes to the argument do not reach the adapter.
     */
    fun setList(list: List<T>) {
        this.list = ArrayList(list)
        notifyDataSetChanged()
    }

    fun update(index: Int, bean: T) {
        list.removeAt(index)
        list.add(index, bean)
        notifyDataSetChanged()
    }

}
