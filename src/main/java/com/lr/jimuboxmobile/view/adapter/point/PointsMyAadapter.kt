/*
 * Renders points records as list rows showing the remark, the date, and the signed amount coloured
 * by sign. A header label appears only when a record's createAt, formatted with dayFormat, differs
 * from the row above. This groups consecutive records, and the first row always shows its label.
 * The label reads a fixed "today" text when isToday accepts that key, otherwise the compactFormat
 * date.
 */
package com.lr.jimuboxmobile.view.adapter.point

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.model.point.PointsRecord
import com.lr.jimoboxmobile.lib.view.adapter.AppBaseAdapter
import java.math.BigDecimal

class PointsMyAadapter : AppBaseAdapter<PointsRecord> {
    constructor(context: Context) : super(context) {

    }

    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var items = list[position]
        var vholer: ViewHolder?
        var tempView: View? = v
        if (tempView != null) {
            vholer = tempView.tag as ViewHolder
        } else {
            // The row is inflated without a parent, and a recycled view is reused through its
            // tagged ViewHolder.
            tempView = LayoutInflater.from(mContext).inflate(R.layout.points_my_list_detail_item, null, false)
            vholer = ViewHolder(tempView!!)
            tempView.tag = vholer
        }
        vholer.mTitle!!.setText(items.remark)
        vholer.mTime!!.setText(DateUtils.convertFormat(items.createAt, DateUtils.isoSecondFormat, DateUtils.dateOnlyFormat))
        var mouth = DateUtils.convertFormat(items.createAt, DateUtils.isoSecondFormat, DateUtils.dayFormat)
        var isSameMonth = false
        // This compares against the row above in list order. For example, if rows 3 and 4 format
        // to the same key, row 4's label is hidden; at position 0 there is no earlier row, so the
        // label always shows.
        if (position > 0) {
            var lastItem = list[position - 1]
            var prevMouth = DateUtils.convertFormat(lastItem.createAt, DateUtils.isoSecondFormat, DateUtils.dayFormat)
            if (mouth == prevMouth)
                isSameMonth = true
            else
                isSameMonth = false
        }
        var yearmonth = DateUtils.convertFormat(items.createAt, DateUtils.isoSecondFormat, DateUtils.compactFormat)
        if (!isSameMonth) {
            vholer.mCalendar!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the label's space, so grouped rows stay aligned with rows that show
            // it.
            vholer.mCalendar!!.visibility = View.INVISIBLE
        }
        if (DateUtils.isToday(mouth))
            vholer.mCalendar!!.setText("今天")
        else
            vholer.mCalendar!!.setText(yearmonth)


        if (items.number != null) {
            var money = MoneyFormat.formatAmountTwoDecimals(items.number)
            // Zero counts as a gain, so it gets the gain colour and a "+" prefix; negative amounts
            // are shown exactly as formatted.
            if (items.number >= BigDecimal.ZERO) {
                vholer.mCount!!.setTextColor(mContext.getResources().getColor(R.color.newest_yield_color))
                vholer.mCount!!.setText("+" + money)
            } else {
                vholer.mCount!!.setTextColor(mContext.getResources().getColor(R.color.income_item_title))
                vholer.mCount!!.setText("" + money)
            }
        } else {
            vholer.mCount!!.setText("")
        }
        return tempView
    }

    class ViewHolder {
        var mTitle: TextView?
        var mTime: TextView?
        var mCount: TextView?
        var mCalendar: TextView?

        constructor(view: View) {
            mTitle = view.findViewById(R.id.title)
            mTime = view.findViewById(R.id.time)
            mCount = view.findViewById(R.id.count)
            mCalendar = view.findViewById(R.id.calendar)
        }
    }
}
