/*
 * Runs the same selection screen for 定投 projects and replaces only the fetch. It calls
 * getProjectSetCoupon and fills only the usable list, so the unusable list keeps the empty list
 * the adapter was built with.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.arch.lifecycle.Observer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_coupon_select.*

/**
 * 功能：定投项目可用优惠券选择界面
 */
@Route(path = "/coupon/listSelectSet")
class SetProjectCouponSelectActivity : ProjectCouponSelectActivity() {

    //定投获取可用优惠券
    override fun getProjectCoupon() {
        showTitleProgress()
        val money = if (formatMoney!!.isNotEmpty()) formatMoney else "0"
        couponVM.getProjectSetCoupon(projectID!!, money!!).observe(this, Observer { fSetCouponResponse ->
            couponList.pullRefreshEnable = true
            couponList.stopRefresh()
            dismissTitleProgress()
            if (fSetCouponResponse != null && fSetCouponResponse.code == 200) {

                val listData = fSetCouponResponse.data.canUseCoupons
                // canUseCoupons must be non-null because of the !!. An empty list shows the empty
                // status.
                if (listData!!.isNotEmpty()) {
                    statusView.visibility = View.GONE
                    // The inherited setListIsCanUse applies the same amount check and recommended
                    // or prior-selection marking.
                    couponListAdapter!!.setUsableCoupons(setListIsCanUse(listData))
                    couponListAdapter!!.notifyDataSetChanged()
                } else {
                    statusView.setEmptyStr(getString(R.string.invest_none_available_coupon))
                    statusView.status = DataStatusView.STATUS_EMPTY
                }
            } else {
                ToastUtils.showToast(this@SetProjectCouponSelectActivity, fSetCouponResponse?.message)
            }
        })

    }

}
