/*
 * Shows the screen for quitting a Venus holding and sends the quit request. It loads the holding
 * detail for ApplyID, then the withdraw coupon list, and shows the quit fee with any chosen coupon
 * taken off. Tapping confirm opens an SMS popup, and the popup's callback onClicked sends the quit
 * request with the code. detailVM.mItem is the shared gate: the coupon fetch, the fee display and
 * the tips popup all do nothing until the detail has loaded. mSelectCoupon and mCoupons feed
 * setCouponInfo, which is re-run whenever either one changes.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.CommonNoImageDialog
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.weight.BaseSMSPopWindow
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.binding.VenusQuitActivityBinding
import com.lr.jimuboxmobile.module.venus.model.MyVenusDetailItem
import com.lr.jimuboxmobile.module.venus.ui.toast.CustomToast
import com.lr.jimuboxmobile.module.venus.ui.popwindow.VenusQuitTipsPopupWindow
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusDetailVM
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusQuitVM
import java.math.BigDecimal
import java.util.ArrayList

@Route(path = "/myVenus/quit")
class VenusQuitActivity : BaseActivity(), BaseSMSPopWindow.OnButtonClickLisenter {


    /**
     * Its venusDetail variable is set to detailVM only after the detail loads, and the coupon
     * click handler checks that variable.
     */
    private lateinit var mBinding: VenusQuitActivityBinding

    /**
     * Filled from the intent extra "ApplyID" by the injector class. getData dereferences it with
     * !!, so a null value throws there.
     */
    @JvmField
    @Autowired(name = "ApplyID")
    var ApplyID: String? = ""

    lateinit var detailVM: MyVenusDetailVM
    lateinit var quitVM: VenusQuitVM

    /**
     * Created on first failure and reused for later failures.
     */
    private var failureDialog: CommonNoImageDialog? = null
    private var mSelectCoupon: Coupon? = null
    private var mCoupons: ArrayList<Coupon>? = null
    /**
     * Built on the first confirm tap and reused afterwards, so it keeps the mobile number it was
     * created with.
     */
    private var mPopupView: BaseSMSPopWindow? = null
    private var mTipsPopupWindow: VenusQuitTipsPopupWindow? = null
    /**
     * onActivityResult uses this request code to recognise the result of the coupon selection
     * screen.
     */
    private val mRequestCode = 1022

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.venus_quit_activity_layout)
        detailVM = ViewModelProviders.of(this, mViewModelFactory)[MyVenusDetailVM::class.java]
        quitVM = ViewModelProviders.of(this, mViewModelFactory)[VenusQuitVM::class.java]

        val centerText = getString(R.string.venus_quit)
        setCenterText(centerText)
        setTitleBarBackground(R.mipmap.venus_join_header)
        setTitleTextColor(R.color.white)
        setLeftBackground(R.mipmap.arrow_left_w)
        setTitleBottomVisible(false)
        initView()
        getData()
    }

    private fun initView() {
        mBinding.btnConfirm.setSingleRightButton(getString(R.string.confirm_quit), object : View.OnClickListener {
            override fun onClick(v: View) {
                val sessionInfo = JimuboxEnv.getBasicInfo()
                // The session info may be null, so mobile can be null as well as empty.
                val mobile = sessionInfo?.mobile
                // 判断手机号是否为空
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this@VenusQuitActivity, getString(R.string.un_bind_phone), Toast.LENGTH_SHORT).show()
                    return
                }

                if (mPopupView == null) {
                    mPopupView = BaseSMSPopWindow(
                        this@VenusQuitActivity, mobile,
                        this@VenusQuitActivity, "",
                        SMSCodeEnum.JIMUSmsCodeTypeVenusQuit.value
                    )
                }
                // This activity is the popup's listener, so a verified code arrives in onClicked.
                mPopupView?.show(mBinding.btnConfirm)
            }
        })

        mBinding.selectCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the selection screen only when at least one coupon exists and the detail
                // is already bound.
                if (mCoupons != null && mCoupons!!.size > 0 && (mBinding.venusDetail != null)) {
                    val postcard = ARouter.getInstance().build("/coupon/listSelectWithdraw")
                        .withString("accountId", detailVM.getAccountId())
                        .withSerializable("selectedCoupon", mSelectCoupon)
                    postcard.navigation(this@VenusQuitActivity, mRequestCode)
                }
            }

        })

        findViewById<View>(R.id.quit_fee_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Shows the fee-rate explanation anchored to the info icon.
                showTipsPop(findViewById<View>(R.id.quit_fee_info) as ImageView)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshes coupons, for example after returning from the selection screen. On the first
        // resume it does nothing, because the detail has not loaded yet.
        getCouponList()
    }

    /**
     * 第一步请求详情
     */
    private fun getData() {
        detailVM.getMyVenusDetail(ApplyID!!).observe(this, object : Observer<ApiResponse<MyVenusDetailItem>> {
            override fun onChanged(t: ApiResponse<MyVenusDetailItem>?) {
                //主列表网络请求的回调
                if (t == null) {
                    return
                }
                // On success it stores the item, binds it, fetches coupons, and draws the fees
                // with the current selection, which is null on first load.
                if (t.code == 200) {
                    detailVM.mItem = (t.data)
                    mBinding.venusDetail = detailVM
                    getCouponList()
                    setCouponInfo(mSelectCoupon)
                } else {
                    showTips(t.message)
                }
            }

        })
    }

    /**
     *  获取优惠券
     */
    private fun getCouponList() {
        // The coupon request needs the account id from the loaded detail.
        if (detailVM.mItem == null) {
            return
        }
        quitVM.getWithdrawVenusCouponList(detailVM.getAccountId()).observe(this, object :
            Observer<ApiResponse<WithdrawCouponResponse>> {
            override fun onChanged(t: ApiResponse<WithdrawCouponResponse>?) {
                // A null response shows a toast with no message text.
                if (t == null || t.code != 200) {
                    ToastUtils.showToast(this@VenusQuitActivity, t?.message)
                    return
                }
                val mResponse = t.data
                mCoupons = mResponse.getCouponList()
                // Redraws so the "available coupons" count matches the new list.
                setCouponInfo(mSelectCoupon)
            }

        })
    }

    /**
     * 第二步退出短信认证成功后的操作
     */
    override fun onClicked(code: String) {
        // Receives the SMS code from the popup once it is verified.
        venusQuit(code)
    }

    /**
     *  向服务端请求退出.
     */
    private fun venusQuit(smsCode: String) {
        // The quit request gets an empty couponId when no coupon is chosen or the chosen coupon
        // has no id.
        var couponId = ""
        val selectCoupon = mSelectCoupon
        if (selectCoupon != null) {
            val id = selectCoupon.id
            if (id != null) {
                couponId = id
            }
        }
        val item = detailVM.mItem
        val accountId = item?.venusJoinDetail?.accountID
        quitVM.venusQuit(accountId.toString(), smsCode, couponId).observe(this, object : Observer<ApiResponse<String>> {
            override fun onChanged(t: ApiResponse<String>?) {
                if (t == null) {
                    return
                }
                if (t.code == 200) {
                    // Result code 1000 tells the caller that the quit succeeded before this screen
                    // closes.
                    setResult(1000)
                    showQuitToast(getString(R.string.quit_success))
                    this@VenusQuitActivity.finish()
                } else {
                    // A null response is ignored, and any non-200 code shows the blocking dialog.
                    showQuitFailureDialog(t.message)
                }
            }

        })
    }

    /**
     *  非200的失败弹窗
     */
    private fun showQuitFailureDialog(errorMessage: String?) {
        if (failureDialog == null) {
            failureDialog = CommonNoImageDialog(this, R.style.assign_dialog)
        }
        // Not cancelable, so the confirm button is the only way out, and it also closes this
        // screen.
        failureDialog?.setCancelable(false)
        failureDialog?.setFirstText(errorMessage)

        failureDialog?.setPositiveTextButton(getString(R.string.confirm), object : View.OnClickListener {
            override fun onClick(v: View) {
                // isFastClick filters repeated taps so finish is not triggered twice.
                if (!ActivityUtils.isFastClick()) {
                    failureDialog?.dismiss()
                    this@VenusQuitActivity.finish()
                }
            }
        })
        failureDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code is accepted when data is present. A missing extra sets the selection to
        // null, which clears the coupon.
        if (requestCode == mRequestCode && data != null) {
            //选择了返回的数据
            mSelectCoupon = data.getSerializableExtra("selectedCoupon") as Coupon?
            setCouponInfo(mSelectCoupon)
        }
    }

    private fun setCouponInfo(coupon: Coupon?) {
        if (detailVM.mItem != null) {
            val totalFee: BigDecimal
            val couponAmount: String
            if (coupon != null) {
                // The coupon discount is capped at the quit fee, e.g. fee 10 and coupon 15 give a
                // discount of 10, while fee 20 and coupon 5 give a discount of 5.
                val interruptFee = detailVM.mItem!!.venusJoinDetail.interruptFee
                // 优惠券金额超过退出费用时, 抵扣金额按退出费用展示
                val discount = if (MoneyFormat.isGreaterOrEqual(MoneyFormat.subtractAmounts(interruptFee, coupon.amount!!), BigDecimal.ZERO)) {
                    coupon.amount!!
                } else {
                    interruptFee
                }
                // The total is the fee minus the coupon, floored at zero: fee 10 and coupon 15
                // give 0, while fee 20 and coupon 5 give 15.
                totalFee = if (MoneyFormat.isGreaterOrEqual(MoneyFormat.subtractAmounts(detailVM.mItem!!.venusJoinDetail.interruptFee, coupon.amount!!), BigDecimal.ZERO)) {
                    MoneyFormat.subtractAmounts(detailVM.mItem!!.venusJoinDetail.interruptFee, coupon.amount!!)
                } else {
                    BigDecimal.ZERO
                }

                // The discount is shown as a negative amount, e.g. "-5" before formatting.
                couponAmount = "-" + MoneyFormat.formatAmount(discount.abs())
                findViewById<TextView>(R.id.select_coupon).text =
                        String.format(getString(R.string.withdraw_coupon_discount_tips), MoneyFormat.formatAmount(coupon.amount))
                findViewById<TextView>(R.id.select_coupon).setTextColor(resources.getColor(R.color.mars_invest_text_color))
            } else {
                // With no coupon, the full fee is charged and the discount reads 0.00.
                totalFee = detailVM.mItem!!.venusJoinDetail.interruptFee
                couponAmount = "0.00"
                findViewById<TextView>(R.id.select_coupon)
                    .setTextColor(resources.getColor(R.color.repayment_list_project_name_color))
                // The label shows the number of usable coupons, or the empty text when the list is
                // null or empty.
                if (mCoupons != null) {
                    if (mCoupons!!.size > 0) {
                        findViewById<TextView>(R.id.select_coupon).text =
                                String.format(getString(R.string.can_use_cooupon_count), mCoupons!!.size.toString() + "")
                    } else {
                        findViewById<TextView>(R.id.select_coupon).text = getString(R.string.withdraw_coupon_empty)
                    }
                } else {
                    findViewById<TextView>(R.id.select_coupon).text = getString(R.string.withdraw_coupon_empty)
                }
            }
            findViewById<TypeFaceTextView>(R.id.coupon_amount).text = couponAmount
            // abs() keeps the displayed total unsigned.
            findViewById<TypeFaceTextView>(R.id.total_fee).text = MoneyFormat.formatAmount(totalFee.abs())
        }
    }

    private fun showTipsPop(view: ImageView) {
        // The tips text needs the fee rate from the loaded detail.
        if (detailVM.mItem == null) {
            return
        }
        if (mTipsPopupWindow == null) {
            mTipsPopupWindow = VenusQuitTipsPopupWindow(this)
        }
        var tipsText = getString(R.string.venus_quit_tips)
        // The rate is multiplied by 100 before formatting, so 0.015 becomes 1.5, and the percent
        // sign is appended afterwards.
        tipsText = String.format(
            tipsText, MoneyFormat.formatAmountTwoPlaces(
                MoneyFormat.multiplyAmounts(
                    detailVM.mItem!!.venusJoinDetail.interruptFeeRate,
                    MoneyFormat.ONE_HUNDRED
                )
            )
        )
        tipsText += "%"
        mTipsPopupWindow!!.setTips(tipsText)
        mTipsPopupWindow!!.show(view)
    }

    /**
     * 展示居中的自定义Toast
     * @param  msg 展示内容
     */

    private fun showQuitToast(msg: String) {
        val toast = CustomToast.makeText(this, msg, Toast.LENGTH_LONG)
        // Centres the custom toast on screen instead of using the default position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

}
