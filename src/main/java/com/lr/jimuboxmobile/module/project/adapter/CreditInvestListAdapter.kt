/*
 * Fills a list widget with credit investment rows, each showing the masked investor user name, the
 * amount and the paid amount. getView inflates invest_list_item only when no recycled view is
 * given and caches its child views in a GroupHolder kept as the view's tag. setRepayments swaps
 * the backing list without notifying observers, so the caller has to refresh the list afterwards.
 */
package com.lr.jimuboxmobile.module.project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.model.CreditInvestItem
import java.util.ArrayList

class CreditInvestListAdapter(var context: Context, var investItems: ArrayList<CreditInvestItem>) : BaseAdapter() {

    /**
     * Only the reference is replaced; the previous list is left as it was.
     */
    fun setRepayments(investItems: ArrayList<CreditInvestItem>) {
        this.investItems = investItems
    }

    override fun getCount(): Int {
        return investItems!!.size
    }

    override fun getItem(position: Int): Any {

        return investItems!![position]
    }

    override fun getItemId(position: Int): Long {

        // The id is just the position, which is why hasStableIds returns false.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = investItems!![position]
        var holder: GroupHolder? = null
        var convertView = convertView
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // children looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = GroupHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.invest_list_item, null)
            holder!!.txtUserName = convertView!!.findViewById(R.id.txtUserName) as TextView
            holder!!.groupIndicator = convertView!!.findViewById(R.id.groupIndicator) as ImageView
            holder!!.txtAmount = convertView!!.findViewById(R.id.txtAmount) as TextView
            holder!!.txtFactPayAmount = convertView!!.findViewById(R.id.txtFactPayAmount) as TextView
            convertView!!.tag = holder
        } else {
            holder = convertView!!.tag as GroupHolder
        }

        val show_username = MiscUtils.maskMiddle(item!!.investorUser.userName)


        holder!!.txtUserName!!.text = show_username
        holder!!.txtAmount!!.text = item!!.amount.toString()

        val show_totalPayAmount = item!!.factPayAmount.toString()
        holder!!.txtFactPayAmount!!.text = show_totalPayAmount

        return convertView
    }

    inner class GroupHolder {
        var txtUserName: TextView? = null
        var txtAmount: TextView? = null
        var txtFactPayAmount: TextView? = null
        var groupIndicator: ImageView? = null
    }
}
