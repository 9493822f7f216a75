/*
 * Shows two coupon lists as one list, with usable coupons in the first positions and unusable ones
 * after them. getCount, getItem and getView all map a position the same way: a position below the
 * usable list's size indexes that list, and any later position indexes the unusable list, offset
 * by that size. getView reuses row views through a ViewHolder kept in the view tag, then fills the
 * row by coupon type, greys it out when the client cannot use the coupon, and wires the select
 * button to the listener and the row to a detail route.
 */
package com.lr.jimuboxmobile.view.adapter.coupon

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import java.io.Serializable
import java.math.BigDecimal

class CouponSelectListAdapter(private val context: Context, usableCoupons: List<Coupon>, unusableCoupons: List<Coupon>) : BaseAdapter() {
    /**
     * Must be set before any select button is clicked, because the click handler dereferences it
     * with !!.
     */
    private var selectCouponListener: SelectCouponListener? = null
    private val layoutInflater: LayoutInflater?
    private var usableCoupons: List<Coupon>? = usableCoupons
    private var unusableCoupons: List<Coupon>? = unusableCoupons

    fun setSelectCouponListener(selectCouponListener: SelectCouponListener) {
        this.selectCouponListener = selectCouponListener
    }

    /**
     * Only replaces the list reference and triggers no refresh, so the caller must notify the
     * adapter before the new count and rows appear.
     */
    fun setUsableCoupons(usableCoupons: List<Coupon>) {
        this.usableCoupons = usableCoupons
    }

    fun setUnusableCoupons(unusableCoupons: List<Coupon>) {
        this.unusableCoupons = unusableCoupons
    }

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        // For example, 3 usable and 2 unusable coupons give 5 rows.
        return usableCoupons!!.size + unusableCoupons!!.size
    }

    override fun getItem(position: Int): Any {
        // With 3 usable coupons, position 4 gives 4 - 3 = 1, so it returns unusableCoupons[1].
        return if (position < usableCoupons!!.size) {
            usableCoupons!![position]
        }else {
            unusableCoupons!![position - usableCoupons!!.size]

        }

    }

    /**
     * Ids are plain positions, so they change whenever either list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder? = null
        var convertView: View? = convertView
        if (convertView == null) {
            convertView = layoutInflater!!.inflate(R.layout.coupon_item_use, null)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            // A reused row still shows the previous coupon's state, so each branch below has to
            // set every view it may change.
            holder = convertView.tag as ViewHolder
        }

        // Usable coupons come first, followed by the unusable ones
        val coupon : Coupon = if (position < usableCoupons!!.size) {
            usableCoupons!![position]
        }else {
            unusableCoupons!![position - usableCoupons!!.size]

        }
        holder!!.thirdText.text = DateUtils.formatDefault(coupon.endDate)
        // Cash coupons show the amount with two decimals followed by a currency unit; an amount of
        // 5 shows as "5.00".
        if(coupon.type == COUPON_TYPE_CASH){
            holder.tilteLab.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(coupon.simpleDesc)) {
                holder.secondLayout.visibility = View.VISIBLE
                holder.secondLab.text = "使用条件:"
                holder.secondText.text = coupon.simpleDesc
            }
            else {
                holder.secondLayout.visibility = View.GONE
            }
            holder.firstLab.text = "来源:"
            holder.firstText.text = coupon.sourceDescription
            holder.tilte.setTextColor(context.resources.getColor(R.color.text_black_color))
            holder.tilteLab.setTextColor(context.resources.getColor(R.color.text_black_color))
            holder.tilte.text = String.format("%1\$.2f", coupon.amount)
            holder.tilteLab.text = "元"
        }else{
            // For other coupon types, the first line shows the usage condition when there is one
            // and the source otherwise; the second line always shows the quota.
            if (!TextUtils.isEmpty(coupon.simpleDesc)) {
                holder.firstLab.text = "使用条件:"
                holder.firstText.text = coupon.simpleDesc
            }
            else {
                holder.firstLab.text = "来源:"
                holder.firstText.text = coupon.sourceDescription
            }
            holder.secondLayout.visibility = View.VISIBLE
            holder.textCouponTypeStatus.visibility = View.GONE
            holder.tilte.setTextColor(context.resources.getColor(R.color.text_black_color))
            holder.tilteLab.setTextColor(context.resources.getColor(R.color.text_black_color))

            // An amount greater than zero is shown as the quota; zero or less shows the no-limit
            // text.
            if (MoneyFormat.isGreater(coupon.amount!!,BigDecimal.ZERO)) {
                holder.secondLayout.visibility = View.VISIBLE
                holder.secondLab.text = "可用额度:"
                holder.secondText.text = MoneyFormat.formatAmountDefault(coupon.amount)
            } else {
                holder.secondLayout.visibility = View.VISIBLE
                holder.secondLab.text = "可用额度:"
                holder.secondText.text = "无额度限制"
            }
            // originalRate is a fraction turned into a percentage; 0.015 × 100 is shown as "1.50".
            holder.tilte.text = String.format("%1\$.2f", MoneyFormat.multiplyAmounts(coupon.originalRate, BigDecimal("100")))
            holder.tilteLab.text = "% 加息"
        }
        // Usability comes from isClientCanUse alone, not from which list holds the coupon; only
        // usable rows reflect isSelected on the radio button.
        if (coupon.isClientCanUse) {
            setViewStatus(holder, true)
            holder.detailInfo.text = "可用"
            holder.couponSelectBtn.isChecked = coupon.isSelected
        } else {
            setViewStatus(holder, false)
            holder.detailInfo.text = "不\n可\n用"
        }

        // Uses the raw position to index usableCoupons, so it names this row's coupon only while
        // the position falls inside the usable list; the listener always gets isChecked = true.
        holder.couponSelectBtn.setOnClickListener {
            holder.couponSelectBtn.setChecked(true)
            selectCouponListener!!.onComplete(true, usableCoupons!![position])
        }

        holder.couponItemLayout.setOnClickListener{
            // Skips navigation whenever ActivityUtils.isFastClick returns true.
            if (ActivityUtils.isFastClick()) {
                return@setOnClickListener
            }
            val coupon : Coupon = getItem(position) as Coupon
            // The coupon goes to the "/coupon/detail" route as the "coupon" extra; the cast throws
            // ClassCastException if Coupon does not implement Serializable.
            ARouter.getInstance().build("/coupon/detail").withSerializable("coupon", coupon as Serializable).navigation()
        }
        return convertView!!


    }

    /**
     * true gives black title text, coupon-coloured status text and a visible select button; false
     * greys all three texts with c7 and hides the button.
     */
    private fun setViewStatus(holder: ViewHolder, status: Boolean) {
        if (status) {
            holder.tilte.setTextColor(context.resources.getColor(R.color.text_black_color))
            holder.tilteLab.setTextColor(context.resources.getColor(R.color.text_black_color))
            holder.detailInfo.setTextColor(context.resources.getColor(R.color.coupon_color))
            holder.couponSelectBtn.visibility = View.VISIBLE
        } else {
            holder.tilte.setTextColor(context.resources.getColor(R.color.c7))
            holder.tilteLab.setTextColor(context.resources.getColor(R.color.c7))
            holder.detailInfo.setTextColor(context.resources.getColor(R.color.c7))
            holder.couponSelectBtn.visibility = View.GONE
        }
    }

    /**
     * Called from the select button's click with the coupon picked in that row.
     */
    interface SelectCouponListener {
        fun onComplete(isChecked: Boolean, selectedCoupon: Coupon)
    }

    /**
     * Looks up each child view once per inflated row, so recycled rows skip findViewById.
     */
    internal inner class ViewHolder(view: View) {
        var secondLayout: LinearLayout
        var couponItemLayout: RelativeLayout
        var tilte: TextView
        var tilteLab: TextView
        var textCouponTypeStatus: TextView
        var firstLab: TextView
        var secondLab: TextView
        var firstText: TextView
        var secondText: TextView
        var thirdText: TextView
        var detailInfo : TextView
        var couponSelectBtn: RadioButton

        init {
            secondLayout = view.findViewById(R.id.secondLayout) as LinearLayout
            couponItemLayout = view.findViewById(R.id.couponItemLayout) as RelativeLayout
            tilte = view.findViewById(R.id.tilte) as TextView
            tilteLab = view.findViewById(R.id.tilteLab) as TextView
            textCouponTypeStatus = view.findViewById(R.id.textCouponTypeStatus) as TextView
            firstLab = view.findViewById(R.id.firstLab) as TextView
            secondLab = view.findViewById(R.id.secondLab) as TextView
            firstText = view.findViewById(R.id.firstText) as TextView
            secondText = view.findViewById(R.id.secondText) as TextView
            thirdText = view.findViewById(R.id.thirdText) as TextView
            detailInfo = view.findViewById(R.id.detailInfo) as TextView
            couponSelectBtn = view.findViewById(R.id.couponSelectBtn) as RadioButton
        }
    }

    companion object {
        /**
         * Compared against coupon.type to choose cash display; any other type is shown as a rate
         * increase.
         */
        private val COUPON_TYPE_CASH : String = "CASH"
    }
}
