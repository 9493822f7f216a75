/*
 * Binds each Coupon to a recycled row. The value shows an amount in 元 for types starting with CASH
 * and a percentage otherwise, and it is greyed when the coupon is unavailable outside the cash
 * list.
 */
package com.lr.jimuboxmobile.view.adapter.coupon

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import java.math.BigDecimal

/**
 * 优惠券列表（我的优惠券、一键兑换的现金券）：现金类显示金额，其余显示加息利率。
 * isCashList 为 true 时只列现金券，不显示已用完或过期的灰色状态。
 */
class CouponListAdapter(private val context: Context, private var coupons: List<Coupon>, private val itemViewType: Int,
                        private val isCashList: Boolean = false) : BaseAdapter() {

    companion object {
        const val DEFAULT_ITEM_VIEW_TYPE = 0

        fun itemType(): Int = DEFAULT_ITEM_VIEW_TYPE
    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged for the
     * ListView to redraw.
     */
    fun setItems(items: List<Coupon>) {
        coupons = items
    }

    override fun getCount(): Int = coupons.size

    override fun getItem(position: Int): Any = coupons[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Every row reports the same type, which must stay below getViewTypeCount (BaseAdapter's
     * default is 1), so 0 is the value that fits.
     */
    override fun getItemViewType(position: Int): Int = itemViewType

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.coupon_list_item, parent, false)
        val coupon = coupons[position]
        val value = view.findViewById<TextView>(R.id.coupon_value)
        if (coupon.type != null && coupon.type.startsWith("CASH")) {
            value.text = MoneyFormat.formatAmountDefault(coupon.amount ?: BigDecimal.ZERO) + "元"
        } else {
            // Prefers originalRate, then rate, then zero. The product with 100 is printed with two
            // decimals and a percent sign, so 8.5 shows as 8.50%.
            value.text = String.format("%1\$.2f%%", MoneyFormat.multiplyAmounts(coupon.originalRate ?: coupon.rate ?: BigDecimal.ZERO, BigDecimal("100")))
        }
        val usable = isCashList || coupon.isAvailable
        value.setTextColor(context.resources.getColor(if (usable) R.color.coupon_color else R.color.c7))
        view.findViewById<TextView>(R.id.coupon_name).text = coupon.displayName
        view.findViewById<TextView>(R.id.coupon_desc).text =
                if (TextUtils.isEmpty(coupon.simpleDesc)) coupon.sourceDescription else coupon.simpleDesc
        // This is written on every bind and left blank when there is no end date, so a recycled
        // row never keeps an earlier date.
        view.findViewById<TextView>(R.id.coupon_end_date).text =
                if (coupon.endDate == null) "" else "有效期至 " + DateUtils.formatDefault(coupon.endDate)
        return view
    }
}
