/*
 * Lets the user pick one coupon and returns it. onCreate reads the mode and the current pick from
 * the intent, then initView wires the list, the no-coupon button and pull-to-refresh.
 * getWithdrawCoupons loads the list for either mode. A tap on a coupon and the button both end in
 * returnCoupon, which always answers RESULT_OK, so a null coupon means none chosen. Leaving by
 * back keeps the default RESULT_CANCELED.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.view.adapter.coupon.WithdrawCouponListAdapter
import com.lr.jimuboxmobile.viewmodel.CouponVM
import kotlinx.android.synthetic.main.activity_coupon_select.*
import java.io.Serializable
import java.util.ArrayList

/**
 * 提现券选择界面：提现时的提现券，或传入 "accountId" 时安心投退出的抵扣券。
 * 选中的券以 "selectedCoupon" 返回，返回 null 表示不使用。
 */
@Route(path = "/coupon/listSelectWithdraw")
class WithdrawCouponPickActivity : BaseActivity() {

    private var couponListAdapter: WithdrawCouponListAdapter? = null
    private var selectedCoupon: Coupon? = null
    //安心投账户ID，提现时为空
    private var accountId: String? = null
    /**
     * Set in onCreate before initView; getWithdrawCoupons, also run from pull-to-refresh, reads
     * it.
     */
    lateinit var couponVM: CouponVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_select)
        setCenterText(getString(R.string.title_activity_coupon_select))
        couponVM = ViewModelProviders.of(this, mViewModelFactory)[CouponVM::class.java]
        accountId = intent.getStringExtra("accountId")
        // Nullable cast: without the extra nothing is preselected and the no-coupon button stays
        // hidden.
        selectedCoupon = intent.getSerializableExtra("selectedCoupon") as Coupon?
        initView()
        getWithdrawCoupons()
    }

    private fun initView() {
        // Pulling stays off until the first answer turns refresh on; loading more is never turned
        // on, so the whole list comes as one page.
        couponList.pullLoadEnable = false
        couponList.pullRefreshEnable = false
        couponListAdapter = WithdrawCouponListAdapter(this, ArrayList())
        couponList.adapter = couponListAdapter
        // The status view stays up until a non-empty list arrives.
        statusView.visibility = View.VISIBLE
        unUseCouponBtn.visibility = if (selectedCoupon != null) View.VISIBLE else View.GONE

        // The adapter has already flipped the tapped coupon: a checked one is returned, an
        // unchecked one means no coupon.
        couponListAdapter!!.setSelectCouponListener(object : WithdrawCouponListAdapter.SelectCouponListener {
            override fun onComplete(selectedCoupon: Coupon) {
                this@WithdrawCouponPickActivity.selectedCoupon = if (selectedCoupon.isSelected) selectedCoupon else null
                returnCoupon()
            }
        })

        //不使用优惠券
        unUseCouponBtn.setSingleRightButton(getString(R.string.unuse_coupon_btnstr), View.OnClickListener {
            if (ActivityUtils.isFastClick()) {
                return@OnClickListener
            }
            selectedCoupon = null
            returnCoupon()
        })

        couponList.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                getWithdrawCoupons()
            }

            override fun onCancel() {}
        })
    }

    //获取可用的提现券
    private fun getWithdrawCoupons() {
        showTitleProgress()
        // With an accountId, that account's Venus deduction coupons are requested; otherwise the
        // withdrawal coupons are.
        val coupons: LiveData<JMHttpResult<WithdrawCouponResponse>> = if (accountId != null) {
            couponVM.getWithdrawVenusCouponList(accountId!!)
        } else {
            couponVM.getWithdrawCouponList()
        }
        // Each call observes a new LiveData tied to this screen's lifecycle. After any answer,
        // success or not, refreshing stops and the title progress is dismissed.
        coupons.observe(this, Observer { response ->
            couponList.pullRefreshEnable = true
            couponList.stopRefresh()
            dismissTitleProgress()
            if (response != null && response.code == 200) {
                // Inside this branch couponList is the response's list, shadowing the list view of
                // the same name.
                val couponList = response.data.couponList
                if (!couponList.isNullOrEmpty()) {
                    statusView.visibility = View.GONE
                    // Match on id: the passed coupon and the listed one are separate objects.
                    for (coupon in couponList) {
                        // E.g. with coupon 7 passed in and ids 5 and 7 listed, only 7 is marked
                        // checked.
                        coupon.isSelected = coupon.id == selectedCoupon?.id
                    }
                    couponListAdapter!!.setUsableCoupons(couponList)
                    couponListAdapter!!.notifyDataSetChanged()
                } else {
                    statusView.setEmptyStr(getString(R.string.none_available_coupon))
                    statusView.status = DataStatusView.STATUS_EMPTY
                }
            } else {
                // Any other code, or no response at all, shows the response's message, which is
                // null when there was no response.
                ToastUtils.showToast(this, response?.message)
            }
        })
    }

    //选中后返回
    private fun returnCoupon() {
        val intent = Intent()
        // Cast to Serializable? so putExtra accepts a null coupon as well.
        intent.putExtra("selectedCoupon", selectedCoupon as Serializable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
