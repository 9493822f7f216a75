/*
 * Shows announcements, one recycled row per IssueItem, with its title, publish time and content
 * set as given. setData swaps the whole list and notifies the ListView so it redraws.
 */
package com.lr.jimuboxmobile.view.adapter.msgdata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.model.msgmodel.IssueItem

/**
 * 积木公告列表：每行为公告标题、时间和内容
 */
class IssueListAdapter(var context: Context, var issueList: List<IssueItem>) : BaseAdapter() {

    fun setData(list: List<IssueItem>) {
        this.issueList = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = issueList.size

    override fun getItem(position: Int): Any = issueList[position]

    /**
     * Ids are positions, so they hold only while the list is unchanged; after setData the same id
     * can name a different item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.issue_list_item_layout, parent, false)
        val item = issueList[position]
        view.findViewById<TextView>(R.id.issue_title).text = item.title
        view.findViewById<TextView>(R.id.issue_time).text = item.publishAt
        view.findViewById<TextView>(R.id.issue_content).text = item.content
        return view
    }
}
