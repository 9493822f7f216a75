/*
 * Shows one coupon, read-only. The coupon comes in as a serializable extra, and four of its fields
 * fill the layout's text views, with the end date formatted by DateUtils.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import kotlinx.android.synthetic.main.activity_coupon_detail.*

/**
 * 优惠券详情：名称、使用条件、来源和有效期。优惠券由列表通过 "coupon" 传入。
 */
@Route(path = "/coupon/detail")
class CouponDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_detail)
        setCenterText(getString(R.string.title_activity_coupon_detail))

        // The cast is not nullable: opening this route without a "coupon" extra throws here, so
        // callers must pass one.
        val coupon = intent.getSerializableExtra("coupon") as Coupon
        activity_coupon_title.text = coupon.displayName
        activity_coupon_content.text = coupon.simpleDesc
        activity_coupon_from_content.text = coupon.sourceDescription
        activity_coupon_time_content.text = DateUtils.formatDefault(coupon.endDate)
    }
}
