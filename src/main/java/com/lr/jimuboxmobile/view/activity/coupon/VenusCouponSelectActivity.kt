/*
 * Overrides the coupon-loading step of ProjectCouponSelectActivity so that it requests the Venus
 * coupon list for the current project and amount. The response arrives through a LiveData
 * observer. On success the observer fills the inherited adapter with the usable and unusable
 * coupons, or shows an empty state when both lists are empty. The fields projectID, formatMoney,
 * couponVM and couponListAdapter come from the parent class.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.arch.lifecycle.Observer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.PullListView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils

@Route(path = "/coupon/listSelectVenus")
class VenusCouponSelectActivity : ProjectCouponSelectActivity () {
    override fun getProjectCoupon() {
        // The title progress shown here is dismissed, and the pull list stops refreshing, on every
        // response, including failures.
        showTitleProgress()
        // An empty amount is sent as "0", so the request always carries an amount.
        val finalSelectedCouponID = if (formatMoney!!.isNotEmpty()) {
            formatMoney
        } else {
            "0"
        }
        couponVM.getVenusCouponList(projectID!!, finalSelectedCouponID!!).observe(this, Observer {
            val couponList = findViewById<PullListView>(R.id.couponList)
            val statusView = findViewById<DataStatusView>(R.id.statusView)
            couponList.setPullRefreshEnable(true)
            couponList.stopRefresh()
            dismissTitleProgress()
            // A null response or any code other than 200 only shows a toast, so the list keeps
            // whatever it showed before.
            if (it == null || it.code != 200) {
                ToastUtils.showToast(this, it?.message)
                return@Observer
            } else {
                // The empty state appears only when both lists are empty; if either list has
                // items, the status view is hidden and both lists are set.
                if (it.data.usableCoupons!!.size <= 0 && it.data.unusableCoupons!!.size <= 0) {
                    statusView.setEmptyStr(getString(R.string.invest_none_available_coupon))
                    statusView.setStatus(DataStatusView.STATUS_EMPTY)
                } else {
                    statusView.visibility = View.GONE
                    // Only the usable coupons pass through the inherited setListIsCanUse before
                    // they reach the adapter.
                    couponListAdapter!!.setUsableCoupons(setListIsCanUse(it.data.usableCoupons!!))
                    couponListAdapter!!.setUnusableCoupons(it.data.unusableCoupons!!)
                    couponListAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }
}
