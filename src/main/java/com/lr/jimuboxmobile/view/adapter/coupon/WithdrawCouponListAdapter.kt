/*
 * Binds a list of usable coupons to rows on the withdrawal screen. Each row shows the coupon's
 * name, descriptions, amount and validity period, plus a radio button. Tapping a row flips the
 * coupon's own isSelected flag in place and passes that coupon to the registered listener. The
 * coupon list must be set and non-null before the adapter is asked for its count or views.
 */
package com.lr.jimuboxmobile.view.adapter.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import java.math.BigDecimal

/**
 * Description:提现界面可用的优惠券列表Adaptere
 */
class WithdrawCouponListAdapter(private val context: Context, private var usableCoupons: List<Coupon>?) : BaseAdapter() {

    /**
     * Stays null until the setter is called; a row tap asserts it is non-null, so it must be set
     * before the user can tap.
     */
    private var selectCouponListener: SelectCouponListener? = null

    fun setSelectCouponListener(selectCouponListener: SelectCouponListener) {
        this.selectCouponListener = selectCouponListener
    }

    fun setUsableCoupons(usableCoupons: List<Coupon>) {
        this.usableCoupons = usableCoupons
    }

    /**
     * Throws if the list is null, since the list is asserted non-null here.
     */
    override fun getCount(): Int {
        return usableCoupons!!.size
    }

    override fun getItem(position: Int): Any {
        return usableCoupons!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var vh: ViewHolder
        // A fresh row is inflated and gets a ViewHolder in its tag; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_coupon_item, null);
            vh = ViewHolder(convertView)
            convertView!!.tag = vh
        } else {
            vh = convertView.tag as ViewHolder
        }

        val coupon = usableCoupons!![position]
        vh.txtCouponName.text = coupon.displayName
        vh.simpleDesc.text = coupon.simpleDesc
        vh.sourceDescription.text = coupon.sourceDescription
        // A null amount shows as "0"; otherwise the value is cut to an integer, so 12.8 shows as
        // 12.
        vh.count.text = if (coupon.amount == null) BigDecimal.ZERO.toString() else "" + coupon.amount!!.toInt()
        vh.txtCouponDate.text = context.getString(R.string.withdraw_coupon_date) + " " +
                DateUtils.formatMinute(coupon.startDate) + " " +
                context.getString(R.string.withdraw_coupon_date_to) + " " +
                DateUtils.formatMinute(coupon.endDate)
        // Set on every bind because a recycled row would otherwise keep the previous coupon's
        // checked state.
        vh.couponSelectBtn.isChecked = coupon.isSelected
        // Toggle the selection and report the coupon to the listener
        vh.content_layout.setOnClickListener {
            // Reads the flag before it is flipped, so the button and the coupon end up with the
            // same new value.
            vh.couponSelectBtn.isChecked = !coupon.isSelected
            coupon.isSelected = !coupon.isSelected
            selectCouponListener!!.onComplete(coupon)
        }
        return convertView
    }

    /**
     * Looks up each subview once per inflated row, so recycled rows skip the lookups.
     */
    internal inner class ViewHolder(view: View) {
        var count: TypeFaceTextView
        var simpleDesc: TextView
        var txtCouponName: TextView
        var sourceDescription: TextView
        var txtCouponDate: TextView
        var couponSelectBtn: RadioButton
        var content_layout : RelativeLayout

        init {
            count = view.findViewById(R.id.count)
            simpleDesc = view.findViewById(R.id.simpleDesc)
            txtCouponName= view.findViewById(R.id.txtCouponName)
            sourceDescription = view.findViewById(R.id.sourceDescription)
            txtCouponDate= view.findViewById(R.id.txtCouponDate)
            couponSelectBtn= view.findViewById(R.id.couponSelectBtn)
            content_layout = view.findViewById(R.id.content_layout)
        }
    }

    interface SelectCouponListener {
        fun onComplete(selectedCoupon: Coupon)
    }
}
