/*
 * Builds the rows of an Android list that shows investment actions as a timeline grouped by
 * year-month. getView reuses recycled row views through a ViewHolder kept in each view's tag. It
 * compares each row's month with the previous row's month to decide whether to draw a month
 * header, and it hides the top block and the bottom connector at the list's two ends. Visibility
 * is set on both sides of each condition, so a recycled view never keeps state from an earlier
 * row. Taps go through ARouter: tip2 opens a contract, and a row tap acts only for
 * credit-assignment sales.
 */
package com.lr.jimuboxmobile.module.project.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.model.InvestActionTypeEnum
import com.lr.jimuboxmobile.module.project.model.InvestActions

/**
 * Uses context to inflate rows and resolve colours, and uses investActionsList as the live data
 * behind getCount, getItem and getView.
 */
class PayPlanListAdapter(var context: Context, var investActionsList: MutableList<InvestActions>) : BaseAdapter() {

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to it appear on
     * the next redraw; notifyDataSetChanged makes the list view ask for counts and rows again.
     */
    fun updateAdapter(repaymentList: MutableList<InvestActions>) {

        investActionsList = repaymentList
        notifyDataSetChanged()
    }

    override fun getCount(): Int {

        return investActionsList.size
    }

    override fun getItem(position: Int): Any {

        return investActionsList[position]
    }

    /**
     * The id is just the position, so it does not follow an item when the list is replaced.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val investActions = investActionsList[position]
        // A recycled convertView already carries its ViewHolder in its tag from an earlier bind,
        // so only a fresh inflate needs a new holder.
        val inflate: View = convertView ?: LayoutInflater.from(this.context).inflate(R.layout.pay_plan_item, parent, false)
        val vh = if (convertView != null) inflate.tag as ViewHolder else ViewHolder(inflate)
        // Storing the holder here lets the cast on the line above succeed when this view comes
        // back as convertView.
        inflate.tag = vh
        // 第一条记录显示顶部布局和月份
        if (position == 0) {
            vh.topLayout!!.visibility = View.VISIBLE
            vh.monthStrLineTop!!.visibility = View.GONE
            vh.monthStr!!.visibility = View.VISIBLE
            // Row 0 always starts a month group: it gets the top block and the month label but no
            // connector above the label.
            vh.monthStr!!.text = DateUtils.convertFormat(investActions.itemDate, DateUtils.isoSecondFormat, DateUtils.yearMonthFormat)
        } else {
            vh.topLayout!!.visibility = View.GONE
            //当前记录所在的月份
            val yearMonth = DateUtils.convertFormat(investActions.itemDate, DateUtils.isoSecondFormat, DateUtils.yearMonthFormat)
            //当前记录上一条所在的月份
            val preMonth = DateUtils.convertFormat(investActionsList[position - 1].itemDate, DateUtils.isoSecondFormat, DateUtils.yearMonthFormat)
            // Example: rows 1 and 2 both in month A hide the label on row 2; row 3 in month B
            // shows the label "B" with its top connector.
            if (yearMonth == preMonth) {
                vh.monthStr!!.visibility = View.GONE
                vh.monthStrLineTop!!.visibility = View.GONE
            } else {
                vh.monthStrLineTop!!.visibility = View.VISIBLE
                vh.monthStr!!.visibility = View.VISIBLE
                vh.monthStr!!.text = yearMonth
            }
        }

        // INVISIBLE rather than GONE keeps the space but drops the connector below the final
        // entry.
        if (position == investActionsList.size - 1) {
            vh.monthStrLineBottom!!.visibility = View.INVISIBLE
        } else {
            vh.monthStrLineBottom!!.visibility = View.VISIBLE
        }
        vh.txtTime!!.text = DateUtils.convertFormat(investActions.itemDate, DateUtils.isoSecondFormat, DateUtils.dayFormat)
        // Zero or negative ids hide the number label.
        if (investActions.entityID > 0) {
            vh.projectid!!.text = "编号：" + investActions.entityID
            vh.projectid!!.visibility = View.VISIBLE
        } else {
            vh.projectid!!.visibility = View.GONE
        }
        // Any type other than NOTREPEYMENT, including null, gets the paid point icon.
        if (investActions.timeLineType.equals(InvestActionTypeEnum.NOTREPEYMENT.typeStr)) {
            vh.pointImg!!.setImageResource(R.mipmap.nopay_plan_point)
        } else {
            vh.pointImg!!.setImageResource(R.mipmap.paied_plan_point)
        }

        // A null amount shows "--". amountColor is hex without '#', and Color.parseColor throws
        // IllegalArgumentException if it does not parse. The same colour is reused for
        // creditAmount and line below.
        vh.amount!!.text = if (investActions.amount == null) "--" else MoneyFormat.formatAmount(investActions.amount!!)
        vh.amount!!.setTextColor(if (investActions.amountColor == null) context.resources.getColor(R.color.c2) else Color.parseColor("#" + investActions.amountColor))
        // smallAmount is shown beside amount with the line separator, and both are hidden together
        // when it is null.
        if (investActions.smallAmount != null) {
            vh.creditAmount!!.text = MoneyFormat.formatAmount(investActions.smallAmount!!)
            setCreditViewVisible(vh, View.VISIBLE)
        } else {
            setCreditViewVisible(vh, View.GONE)
        }
        vh.creditAmount!!.setTextColor(if (investActions.amountColor == null) context.resources.getColor(R.color.c2) else Color.parseColor("#" + investActions.amountColor))
        vh.line!!.setTextColor(if (investActions.amountColor == null) context.resources.getColor(R.color.c2) else Color.parseColor("#" + investActions.amountColor))

        vh.actionDes!!.text = if (StringUtils.isNotEmpty(investActions.message)) investActions.message else "--"

        // Text is cleared as well as hidden, so a recycled row does not carry an old description.
        if (StringUtils.isNotEmpty(investActions.desc)) {
            vh.tip1!!.text = investActions.desc
            vh.tip1!!.visibility = View.VISIBLE
        } else {
            vh.tip1!!.text = ""
            vh.tip1!!.visibility = View.GONE
        }
        // The listener captures this row's investActions and sends contractUrl as the "activity"
        // extra. In the else branch the old listener remains but the view is disabled and gone.
        if (StringUtils.isNotEmpty(investActions.contractUrl)) {
            vh.tip2!!.isEnabled = true
            setTip2Visible(vh, View.VISIBLE)
            vh.tip2!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ARouter.getInstance().build("/common/activity").withString("title", "协议").withString("activity", investActions.contractUrl).navigation()
                }
            })
        } else {
            vh.tip2!!.isEnabled = false
            setTip2Visible(vh, View.GONE)
        }
        if (investActions.timeLineType.equals(InvestActionTypeEnum.SELLCREDITASSGIN.typeStr)) {
            vh.creditassignImg!!.visibility = View.VISIBLE
        } else {
            vh.creditassignImg!!.visibility = View.GONE
        }
        // The row listener is replaced on every bind. Only a SELLCREDITASSGIN row navigates,
        // passing entityID as a string, so taps on other rows do nothing.
        inflate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (investActions.timeLineType.equals(InvestActionTypeEnum.SELLCREDITASSGIN.typeStr)) {
                    ARouter.getInstance().build("/creditAssign/recordDetail").withString("creditAssignId", investActions.entityID.toString()).navigation()
                }
            }

        })
        return inflate
    }

    /**
     * Keeps the tip2 text and its icon visible or hidden as a pair.
     */
    private fun setTip2Visible(holder: ViewHolder, visible: Int) {
        holder.tip2!!.visibility = visible
        holder.tip2Img!!.visibility = visible
    }

    /**
     * Keeps the separator and the credit amount visible or hidden as a pair.
     */
    private fun setCreditViewVisible(holder: ViewHolder, visible: Int) {
        holder.line!!.visibility = visible
        holder.creditAmount!!.visibility = visible
    }

    /**
     * Looks views up once per inflated row. Fields are nullable, and the `!!` uses in getView
     * throw if pay_plan_item lacks one of these ids.
     */
    class ViewHolder(view: View) {

        var topLayout: View? = view.findViewById<View>(R.id.topLayout)

        var monthStrLineTop: View? = view.findViewById<View>(R.id.monthStrLineTop)

        var monthStrLineBottom: View? = view.findViewById<View>(R.id.monthStrLineBottom)

        var monthStr: TextView? = view.findViewById<TextView>(R.id.monthStr)

        var pointImg: ImageView? = view.findViewById<ImageView>(R.id.pointImg)

        var txtTime: TextView? = view.findViewById<TextView>(R.id.txtTime)

        var projectid: TextView? = view.findViewById<TextView>(R.id.projectid)

        var amount: TextView? = view.findViewById<TextView>(R.id.amount)

        var line: TextView? = view.findViewById<TextView>(R.id.line)

        var creditAmount: TextView? = view.findViewById<TextView>(R.id.CreditAmount)

        var actionDes: TextView? = view.findViewById<TextView>(R.id.actionDes)

        var creditassignImg: ImageView? = view.findViewById<ImageView>(R.id.creditassignImg)

        var tip1: TextView? = view.findViewById<TextView>(R.id.tip1)

        var tip2: TextView? = view.findViewById<TextView>(R.id.tip2)

        var tip2Img: ImageView? = view.findViewById<ImageView>(R.id.tip2Img)

    }
}
