/*
 * Binds a list of Phone entries to a list view: the list's size is the row count, the position
 * doubles as the row id, and each row shows one entry's name and number.
 */
package com.lr.jimuboxmobile.lib.common.ui.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.model.db.entity.Phone

/**
 * 客服电话列表：每行显示电话名称和号码
 */
class PhoneListAdapter(private val phones: List<Phone>, private val context: Context) : BaseAdapter() {

    override fun getCount(): Int = phones.size

    override fun getItem(position: Int): Phone = phones[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when the list passes one, so only new rows are inflated;
        // attachToRoot false leaves attaching the row to the list.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.phone_list_item, parent, false)
        val phone = phones[position]
        view.findViewById<TextView>(R.id.phone_name).text = phone.name
        view.findViewById<TextView>(R.id.phone_number).text = phone.phone
        return view
    }
}
