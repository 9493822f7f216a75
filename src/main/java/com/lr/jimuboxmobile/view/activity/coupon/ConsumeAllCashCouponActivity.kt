/*
 * Lists the user's cash coupons, shows their count and the sum of the available ones, and on
 * confirm redeems every listed coupon one at a time before opening a result screen. onCreate
 * builds the dialogs and list, then refreshCoupon fills mCashList from the view model and updates
 * the totals. The confirm button calls consumeCashCoupon, which resets the shared counters and
 * starts consumeCoupon. Each response callback then issues the request for the next coupon, so the
 * requests run strictly in sequence while position, successCount, failureCount and totalAmount
 * carry the progress.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.ProgressPromptDialog
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.coupon.ConsumeCashData
import com.lr.jimuboxmobile.model.coupon.CouponResponse
import com.lr.jimuboxmobile.model.coupon.MessageRespose
import com.lr.jimuboxmobile.view.adapter.coupon.CouponListAdapter
import com.lr.jimuboxmobile.view.weight.ConsumeCouponProgressDialog
import com.lr.jimuboxmobile.viewmodel.CouponVM
import kotlinx.android.synthetic.main.consume_cash_coupon_layout.*

import java.io.Serializable
import java.math.BigDecimal

@Route(path = "/coupon/consumeAllCash")
class ConsumeAllCashCouponActivity : BaseActivity() {

    lateinit var couponVM : CouponVM

    /**
     * The same list instance is handed to the adapter, so refreshCoupon clears and refills it in
     * place and then calls notifyDataSetChanged instead of replacing it.
     */
    lateinit var mCashList : ArrayList<Coupon>
    lateinit var mAdapter: CouponListAdapter

    lateinit var progressPromptDialog: ProgressPromptDialog

    /**
     * The response callback reads the coupon's amount at this index, so it must still point at the
     * coupon whose request just returned.
     */
    private var position = 0//标记当前兑换的位置
    private var successCount = 0//兑换成功个数
    private var failureCount = 0//兑换失败个数
    /**
     * Only amounts from successful redemptions are added here; consumeCashCoupon resets it to zero
     * before each run.
     */
    private var totalAmount = BigDecimal.ZERO//成功兑换的总金额

    lateinit var dialog : ConsumeCouponProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.consume_cash_coupon_layout)
        setCenterText("一键兑换")
        couponVM = ViewModelProviders.of(this as FragmentActivity, mViewModelFactory)
                .get(CouponVM::class.java)
        // Order matters: initView creates mCashList and progressPromptDialog, which initListView
        // and the show call below rely on.
        initView()
        initListView()
        initBottomView()
        progressPromptDialog.show()
        refreshCoupon()
    }

    private fun initView(){
        dialog = ConsumeCouponProgressDialog(this, R.style.assign_dialog)
        progressPromptDialog = ProgressPromptDialog(this, R.style.assign_dialog)
        // Both dialogs are non-cancelable, so the user cannot dismiss them while loading or
        // redeeming is in progress.
        progressPromptDialog.setCancelable(false)
        mCashList = ArrayList()
        dialog.setCancelable(false)
    }

    /**
     * 初始化列表
     */
    private fun initListView(){
        if (mCashList == null){
            mCashList = ArrayList()
        }
        mAdapter = CouponListAdapter(this, mCashList,
                CouponListAdapter.DEFAULT_ITEM_VIEW_TYPE,true)
        // Pull-to-refresh is on and load-more is off; a pull triggers refreshCoupon through
        // onConfirm.
        cash_list.setPullRefreshEnable(true)
        cash_list.setPullLoadEnable(false)
        cash_list.adapter = mAdapter
        cash_list.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                refreshCoupon()
            }
            override fun onCancel() {

            }
        })
    }

    /**
     * 初始化底部视图
     */
    private fun initBottomView(){
        // isFastClick filters rapid repeated taps so finish or a redemption run is not triggered
        // twice.
        bottomView.setLeftButton(getString(R.string.cancel), View.OnClickListener {
            if (!ActivityUtils.isFastClick()){
                finish()
            }
        })
        bottomView.setRightButton(getString(R.string.confirm), View.OnClickListener {
            if (!ActivityUtils.isFastClick()){
                // consumeCashCoupon indexes element 0 without a check, so the run only starts when
                // the list is non-empty.
                if (mCashList.size > 0){
                    dialog.show()
                    consumeCashCoupon()
                }else{
                    ToastUtils.showToast(this@ConsumeAllCashCouponActivity,"暂无可兑换优惠券")
                }
            }
        })
    }


    /**
     * 请求优惠券列表
     */
    private fun refreshCoupon(){
        status_view.visibility = View.GONE
        // The activity is the lifecycle owner, so the observer only receives results while the
        // activity is active.
        couponVM.getCouponListCash("CASH").observe(this as LifecycleOwner,
                Observer<ApiResponse<CouponResponse>> {
                    if (it != null && it.code == 200){
                        val couponData : CouponResponse = it.data
                        val gsonList : List<Coupon>? = couponData.coupons
                        mCashList.clear()
                        mCashList.addAll(gsonList!!)
                        var sumTotal = BigDecimal.ZERO
                        if (mCashList!!.size > 0){
                            bottomView.visibility = View.VISIBLE
                            for (coupon in mCashList){
                                // Only available coupons whose type starts with "CASH" count
                                // toward the sum; for example available 10.00 and 20.00 plus an
                                // unavailable 5.00 give 30.00.
                                if (coupon.type.startsWith("CASH")){
                                    if (coupon.isAvailable) {
                                        sumTotal = MoneyFormat.addAmounts(sumTotal,coupon.amount)
                                    }
                                }
                            }
                        }else{
                            status_view.setEmptyStr("暂无可兑换优惠券")
                            status_view.status = DataStatusView.STATUS_EMPTY
                            counpon_count.text = "0"
                            total_amount.text = "0.00"
                            bottomView.visibility = View.GONE
                            mCashList.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                        // This runs in both branches, so in the empty case the "0" and "0.00" set
                        // above are replaced by the response's total and the formatted zero sum.
                        counpon_count.text = "${couponData.total}"
                        total_amount.text = MoneyFormat.formatAmountDefault(sumTotal)
                        cash_list.stopRefresh()
                        mAdapter.notifyDataSetChanged()
                        progressPromptDialog.dismiss()
                    }else{
                        // A null response or any code other than 200 shows "--" placeholders and
                        // hides the bottom bar, so a redemption run cannot be started.
                        status_view.setEmptyStr(it?.message)
                        ToastUtils.showToast(this@ConsumeAllCashCouponActivity,it?.message)
                        status_view.status = DataStatusView.STATUS_EMPTY
                        counpon_count.text = "--"
                        total_amount.text = "--"
                        bottomView.visibility = View.GONE
                        cash_list.stopRefresh()
                        progressPromptDialog.dismiss()
                    }
                })
    }

    /**
     * 从第一张开始依次兑换
     */
    private fun consumeCashCoupon(){
        // Counters are reset so a second confirm after returning from the result screen starts a
        // fresh tally.
        position = 0
        successCount = 0
        failureCount = 0
        totalAmount = BigDecimal.ZERO
        consumeCoupon(mCashList[position].id.toString())
    }

    /**
     * 兑换现金券
     */
    private fun consumeCoupon(couponId : String){
        // The next request is only issued inside this callback, so coupons are redeemed one after
        // another in list order rather than in parallel.
        couponVM.consumeCashCoupon(couponId).observe(this as LifecycleOwner,
                Observer<ApiResponse<MessageRespose>> {
                    if (it != null && it.code == 200){
                        successCount++
                        totalAmount = MoneyFormat.addAmounts(totalAmount,mCashList[position].amount)
                        // With three coupons the positions run 0, 1, 2; at 2 the test 2 < 2 fails
                        // and the run ends.
                        if (position < mCashList.size-1){
                            position++
                            consumeCoupon(mCashList[position].id.toString())
                        }else{
                            // 当最后一张兑换完成，打开兑换结果页
                            val bean = ConsumeCashData(successCount,failureCount,totalAmount)
                            // This success-on-last-coupon branch repeats the steps of
                            // consumeCashCouponEnd inline.
                            dialog.dismiss()
                            val intent = Intent(this,ConsumeCashResultActivity::class.java)
                            // The result travels as a Serializable extra under the key
                            // "ConsumeCashData"; this activity stays open underneath the result
                            // screen.
                            intent.putExtra("ConsumeCashData",bean as Serializable)
                            startActivity(intent)
                        }
                    }
                    else{
                        // A failed redemption does not stop the run and adds nothing to
                        // totalAmount.
                        failureCount++
                        if (position < mCashList.size-1){
                            position++
                            consumeCoupon(mCashList[position].id.toString())
                        }else{
                            // 当最后一张兑换完成，打开兑换结果页
                            val bean = ConsumeCashData(successCount,failureCount,totalAmount)
                            consumeCashCouponEnd(bean)
                        }
                    }
                })
    }

    /**
     * 兑换结束，打开兑换结果页
     */
    private fun consumeCashCouponEnd(data:ConsumeCashData){
        // Hides the progress dialog before opening the result screen with the final success and
        // failure counts and the redeemed amount.
        dialog.dismiss()
        val intent = Intent(this,ConsumeCashResultActivity::class.java)
        intent.putExtra("ConsumeCashData",data as Serializable)
        startActivity(intent)
    }


}
