/*
 * Lets the user pick one coupon for a project investment and hands the choice back to the calling
 * screen as an activity result. onCreate reads the project id, amount and any earlier choice from
 * the intent, builds the adapter, wires the listeners, then asks CouponVM for coupons. A
 * successful response fills the adapter; usable coupons first pass through setListIsCanUse, which
 * marks which one is selected. Tapping a coupon or the "don't use" button sets selectedCoupon, and
 * returnCoupon finishes with RESULT_OK. getProjectCoupon is open, so a subclass can fetch from
 * another source and reuse everything else.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.app.Activity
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
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.view.adapter.coupon.CouponSelectListAdapter
import com.lr.jimuboxmobile.viewmodel.CouponVM
import kotlinx.android.synthetic.main.activity_coupon_select.*
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

//可用优惠券选择界面
@Route(path = "/coupon/listSelect")
open class ProjectCouponSelectActivity : BaseActivity() {

    //优惠卷列表适配器
    var couponListAdapter: CouponSelectListAdapter? = null

    /**
     * The adapter gets this list at construction. Later responses replace the adapter's lists
     * through its setters, so this field is never reassigned.
     */
    private var usableCoupons: List<Coupon> = ArrayList()
    /**
     * This is the value returned on finish, and null means no coupon. It is set from the intent,
     * by a RECOMMENDED coupon in setListIsCanUse, or by the user.
     */
    private var selectedCoupon: Coupon? = null

    //项目ID
    var projectID: String? = null
    //金额
    var formatMoney: String? = null

    //不可用优惠卷列表
    private val unusableCoupons: ArrayList<Coupon> = ArrayList()
    lateinit var couponVM: CouponVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_select)
        setCenterText(getString(R.string.title_activity_coupon_select))
        couponVM = ViewModelProviders.of(this, mViewModelFactory)[CouponVM::class.java]
        // Order matters here. initView reads selectedCoupon, initListener needs the adapter built
        // by initView, and the fetch needs projectID and formatMoney.
        getIntentData()
        initView()
        initListener()
        getProjectCoupon()
    }


    //获取传参
    private fun getIntentData() {
        val intent = intent
        projectID = intent.getStringExtra("projectID")
        formatMoney = intent.getStringExtra("formatMoney")
        // The extra is read only when present, so a missing extra leaves selectedCoupon null.
        if (intent.getSerializableExtra("selectedCoupon") != null) {
            selectedCoupon = intent.getSerializableExtra("selectedCoupon") as Coupon?
        }
    }

    private fun initView() {
        // Pulling stays off until the first response turns refresh back on.
        couponList.pullLoadEnable = false
        couponList.pullRefreshEnable = false
        couponListAdapter = CouponSelectListAdapter(this@ProjectCouponSelectActivity, usableCoupons, unusableCoupons)
        couponList.adapter = couponListAdapter
        // The status view stays visible until a response with at least one coupon hides it.
        statusView.visibility = View.VISIBLE
        // The "don't use" button is offered only when a coupon came in through the intent.
        if (selectedCoupon != null) {
            unUseCouponBtn.visibility = View.VISIBLE
        } else {
            unUseCouponBtn.visibility = View.GONE
        }
    }

    private fun initListener() {
        couponListAdapter!!.setSelectCouponListener(object : CouponSelectListAdapter.SelectCouponListener {
            override fun onComplete(selected: Boolean, coupon: Coupon) {
                // Only selection events act; a deselect is ignored. The tapped coupon is marked by
                // id match, and the screen then returns at once.
                if (selected) {
                    for (c in usableCoupons) {
                        c.isSelected = c.id == coupon.id
                    }
                    couponListAdapter!!.notifyDataSetChanged()
                    selectedCoupon = coupon
                    returnCoupon()
                }
            }

        })

        //不使用优惠券
        unUseCouponBtn.setSingleRightButton(getString(R.string.unuse_coupon_btnstr), View.OnClickListener {
            // When isFastClick reports true, the tap is dropped.
            if (ActivityUtils.isFastClick()) {
                return@OnClickListener
            }
            // A null extra in the result tells the caller that no coupon is used.
            selectedCoupon = null
            returnCoupon()
        })

        // Pull-to-refresh repeats the fetch.
        couponList.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                getProjectCoupon()
            }

            override fun onCancel() {}
        })
    }

    //获取项目可用优惠券
    open fun getProjectCoupon() {
        showTitleProgress()
        // formatMoney must be non-null because of the !!. An empty amount is sent as "0".
        val money = if (formatMoney!!.isNotEmpty()) formatMoney else "0"
        couponVM.getCanUseCouponInfo(projectID!!, money!!).observe(this, Observer { fCouponSelectResponse ->
            couponList.pullRefreshEnable = true
            couponList.stopRefresh()
            dismissTitleProgress()
            if (fCouponSelectResponse != null && fCouponSelectResponse.code == 200) {
                val couponSelectResponse = fCouponSelectResponse.data
                val usableCoupons=couponSelectResponse.usableCoupons
                val unusableCoupons=couponSelectResponse.unusableCoupons
                // Null lists count as empty. Either list having entries is enough to show content.
                if (!usableCoupons.isNullOrEmpty() || !unusableCoupons.isNullOrEmpty()) {
                    statusView.visibility = View.GONE
                    couponListAdapter!!.setUsableCoupons(setListIsCanUse(usableCoupons ?: ArrayList()))
                    couponListAdapter!!.setUnusableCoupons(unusableCoupons ?: ArrayList())
                    couponListAdapter!!.notifyDataSetChanged()
                } else {
                    statusView.setEmptyStr(getString(R.string.invest_none_available_coupon))
                    statusView.status = DataStatusView.STATUS_EMPTY
                }
            } else {
                // A null response or a code other than 200 shows the response message, which is
                // null when the response itself is null.
                ToastUtils.showToast(this@ProjectCouponSelectActivity, fCouponSelectResponse?.message)
            }
        })
    }

    //判断是否符合投资金额使用，更新列表状态
    fun setListIsCanUse(usableCoupons: List<Coupon>): List<Coupon> {
        //是否可用
        if (formatMoney != null && formatMoney!!.isNotEmpty() && BigDecimal(formatMoney).compareTo(BigDecimal.ZERO) > 0) {
            // Coupons are marked client-usable only when the amount is a positive number. For
            // example, "100" passes, while "0" or "" shows a hint and returns the list unmarked.
            if (usableCoupons.isNotEmpty()) {
                for (coupon in usableCoupons) {
                    coupon.isClientCanUse = true
                    // A RECOMMENDED coupon becomes the only selected one and overrides the earlier
                    // choice. Example: for [A, B(RECOMMENDED)] with selectedCoupon A, A is marked
                    // first, then B clears A and becomes selectedCoupon.
                    if ("RECOMMENDED" == coupon.type) {
                        for (c in usableCoupons) {
                            c.isSelected = c.id == coupon.id
                        }
                        selectedCoupon = coupon
                    } else if (selectedCoupon != null) {
                        // The match uses the id, not object identity.
                        if (selectedCoupon?.id == coupon.id) {
                            coupon.isSelected = true
                        }
                    }
                }
            } else {
                ToastUtils.showToast(this, "暂无可用优惠券")
            }

            // Both branches return the same list instance, only its flags change.
            return usableCoupons
        } else {
            ToastUtils.showToast(this, "请先输入出借金额")
            return usableCoupons
        }
    }

    //选中后返回
    private fun returnCoupon() {
        val intent = Intent()
        // The cast lets a null selection still be put under "selectedCoupon".
        intent.putExtra("selectedCoupon", selectedCoupon as Serializable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
