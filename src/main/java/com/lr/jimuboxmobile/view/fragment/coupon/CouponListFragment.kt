/*
 * Shows a paged list of coupons of one kind, picked by the couponType argument: 0 maps to
 * "available", 1 to "used" and 2 to "overdue". The first page is loaded lazily, and refresh or
 * load-more both go through getCoupons, which asks CouponVM for a skip/take window. The reply goes
 * to one of four set*ListView methods, chosen by refresh versus more and by kind 0 versus the
 * others. Each of them appends through addCouponItems into availableCouponItems, the list the
 * adapter renders, and then toggles footers and the empty view by comparing the item count with
 * the server's total.
 */
package com.lr.jimuboxmobile.view.fragment.coupon

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.LazyFrgment
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.coupon.CouponResponse
import com.lr.jimuboxmobile.view.activity.coupon.CouponActivity
import com.lr.jimuboxmobile.view.activity.coupon.EntityCouponActivity
import com.lr.jimuboxmobile.view.adapter.coupon.CouponListAdapter
import com.lr.jimuboxmobile.viewmodel.CouponVM
import kotlinx.android.synthetic.main.fragment_coupon_list.*

class CouponListFragment : LazyFrgment() {
    // Footer added once every item is loaded; it is removed and re-added each time so repeated
    // loads never stack copies of it.
    private lateinit var loadMoreView: View
    // Inflated only when couponType is not 0, so it may be touched only on the used/overdue paths.
    private lateinit var bottomTipsView: View
    private lateinit var availableAdapter: CouponListAdapter
    lateinit var couponVM: CouponVM
    // Shared with the adapter through setItems, so clearing or appending here changes what the
    // list shows.
    private var availableCouponItems: ArrayList<Coupon> = ArrayList()
    private val pageSize = 10
    // Offset for the next load-more request. It is first set from the response's skip, then
    // overwritten with the list size in addCouponItems.
    private var availableSkip = 0
    // Page size sent with load-more requests; it starts equal to pageSize and nothing here changes
    // it.
    internal var availableTake = pageSize
    private var availableTotal = 0
    private var couponType=0
    private var typeStr:String=""

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_list
    }
    companion object {
        /**
         * Stores the kind in the arguments, where initData reads it back, defaulting to 0 when
         * missing.
         */
        fun newInstance(type:Int): CouponListFragment {
            val bundle= Bundle()
            bundle.putInt("couponType",type)
            val availableFrag= CouponListFragment()
            availableFrag.arguments=bundle
            return availableFrag
        }

    }
    // Skips the fetch when items are already held, so showing the fragment again does not reload.
    // "available" here is the first-page mode, not the coupon kind.
    override fun lazyLoad() {
       if (availableCouponItems.size!=0){
           return
       }
        getCoupons("available")
    }

    // Only inflates the root layout without attaching it; list setup happens later in the private
    // initView overload.
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(),container,false)

    }

    // The order matters: initData must set couponType before initView branches on it, and the
    // adapter is attached after the header or footer is added.
    override fun afterOnCreate() {
        couponVM = ViewModelProviders.of(this, viewModelFactory)[CouponVM::class.java]
        initData()
        val inflater=LayoutInflater.from(mContext)
        initView(inflater)
        initListView()
    }
    // Any couponType outside 0 to 2 leaves typeStr empty, and that empty value is sent as the
    // kind.
    private fun initData(){
        if (arguments!=null){
            arguments?.let { couponType=it.getInt("couponType",0) }
        }
        availableCouponItems=ArrayList<Coupon>()
        if (couponType==0){
            typeStr="available"
        }else if (couponType==1){
            typeStr="used"
        }else if (couponType==2){
            typeStr="overdue"
        }


    }
    private fun initView(inflater: LayoutInflater){
        availableCouponListView.setPullLoadEnable(true)
        loadMoreView = inflater.inflate(R.layout.riskwaring_layout6, availableCouponListView, false)
        // The available kind gets a clickable header that opens EntityCouponActivity with request
        // code 200, handled in onActivityResult. The other kinds get a non-selectable tips footer
        // instead.
        if (couponType==0){
            //加载实物优惠券入口
            val view = inflater.inflate(R.layout.entity_coupon_layout, availableCouponListView, false)
            availableCouponListView.addHeaderView(view)
            view.setOnClickListener {
                val intent=Intent(mContext,EntityCouponActivity::class.java)
                startActivityForResult(intent,200)
            }
        }else{
            bottomTipsView = inflater.inflate(R.layout.coupon_bottom_tips_layout, availableCouponListView, false)
            availableCouponListView.addFooterView(bottomTipsView, null, false)
        }
    }
    private fun initListView() {
        // The host must be a CouponActivity, or this cast throws.
        availableAdapter = CouponListAdapter((activity!! as CouponActivity), availableCouponItems,CouponListAdapter.itemType())
        availableCouponListView.adapter=availableAdapter
        availableCouponListView.setOnPullListViewListener(object : ConfirmCancelListener {
            // Confirm reloads the first page, and cancel fetches the next page.
            override fun onConfirm() {
                getCoupons("available")
            }


            override fun onCancel() {
                getCoupons("available_more")
            }
        })
    }

    fun getAvailableCouponItems(): ArrayList<Coupon> {
        return availableCouponItems
    }

    // type is the mode: "available" fetches from offset 0, and "available_more" fetches from
    // availableSkip. The coupon kind itself always comes from typeStr. For example, with a total
    // of 25, a refresh sends skip 0, take 10. Two load-mores then send skip 10 and skip 20, and
    // the second one brings the list to 25.
    private fun getCoupons(type: String) {
        var take =""+pageSize.toString()
        var skip="0"
        if ("available_more"==type){
            take=""+availableTake.toString()
            skip=""+ availableSkip.toString()
        }
        couponVM.getCouponList(typeStr,skip, take).observe(this, Observer<ApiResponse<CouponResponse>> { res ->
            availableCouponListView.stopRefresh()
            availableCouponListView.stopLoadMore()
            // A null response or any code other than 200 takes the failure branch.
            if (res != null && res.code==200) {
                if (type == "available") {
                    val coupons = res.data
                    availableTotal = coupons.total
                    availableSkip =  coupons.skip
                    val couponItems = coupons.coupons
                    availableCouponListView.setCount(availableTotal)
                    if (couponType==0){
                        // Kind 0 uses the available handlers, while both used and overdue share
                        // the used handlers.
                        setAvailableListView(couponItems!!)
                    }else{
                        setUsedListView(couponItems!!)
                    }

                } else {
                    val coupons = res.data
                    availableSkip = coupons.skip
                    availableTotal = coupons.total
                    val couponItems = coupons.coupons
                    availableCouponListView.setCount(availableTotal)
                    if (couponType==0){
                        setAvailableMoreListView(couponItems!!)
                    }else{
                        setUsedMoreListView(couponItems!!)
                    }
                }
            } else {
                if (type == "available") {
                    availableCouponListView.stopRefresh()
                    setEmptyViewStatus()
                } else {
                    availableCouponListView.stopLoadMore()
                    setEmptyViewStatus()
                }
                // The toast gets the server message, or null when the response itself is null.
                ToastUtils.show(activity, res?.message)
            }

        })
    }


    // Does nothing when items are already shown, so a failed load-more keeps the current list.
    private fun setEmptyViewStatus() {
        if (availableCouponItems.size == 0) {
            if (couponType==0){
                statusViewAvailable.setEmptyStr(getString(R.string.none_available_coupon))
                statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
                statusViewAvailable.setVisibility(View.VISIBLE)
            }else{
                statusViewAvailable.setEmptyStr("仅显示最近180天内的优惠券")
                statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
                statusViewAvailable.setVisibility(View.VISIBLE)
                bottomTipsView.setVisibility(View.GONE)
            }

        }
    }

    // Replaces the contents on a first load or refresh. The footer appears only when the page
    // holds the full, non-zero total, such as 7 of 7 but not 10 of 25.
    private fun setAvailableListView(couponItems: MutableList<Coupon>) {
        availableCouponItems.clear()
        addCouponItems(couponItems)

        if (availableCouponItems.size==0){
            statusViewAvailable.setEmptyStr(getString(R.string.none_available_coupon))
            statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
        }else{
            statusViewAvailable.setVisibility(View.GONE)
            if (availableCouponItems.size==availableTotal&&availableTotal !=0){
                availableCouponListView.removeFooterView(loadMoreView)
                availableCouponListView.addFooterView(loadMoreView)
                loadMoreView.visibility = View.VISIBLE
            }else{
                loadMoreView.visibility=View.GONE
            }
        }




    }
    // Appends a page. The status view is hidden whether or not everything has been loaded.
    private fun setAvailableMoreListView(couponItems: MutableList<Coupon>) {
        addCouponItems(couponItems)

        if (availableCouponItems.size==availableTotal){
            statusViewAvailable.setVisibility(View.GONE)
            if (availableTotal !=0){
                availableCouponListView.removeFooterView(loadMoreView)
                availableCouponListView.addFooterView(loadMoreView)
                loadMoreView.visibility = View.VISIBLE
            }else{
                loadMoreView.visibility=View.GONE
            }
        }else{
            statusViewAvailable.setVisibility(View.GONE)

        }
    }

    // setItems hands the adapter the same list before the append, so notifyDataSetChanged is
    // enough to redraw. Setting the skip to the list size means the next request starts right
    // after the last item held.
    private fun addCouponItems(couponItems: MutableList<Coupon>) {
        availableAdapter.setItems(availableCouponItems)
        availableCouponItems.addAll(couponItems)
        availableCouponListView.stopRefresh()
        availableSkip = availableCouponItems.size
        availableAdapter.notifyDataSetChanged()
    }
    // Works like setAvailableListView, but also shows the tips footer once all items are loaded
    // and hides it otherwise.
    private fun setUsedListView(couponItems: MutableList<Coupon>) {
        availableCouponItems.clear()
        addCouponItems(couponItems)
        if (availableCouponItems.size==0){
                statusViewAvailable.setEmptyStr("仅显示最近180天内的优惠券")
                statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
                bottomTipsView.setVisibility(View.GONE)
        }else{
            if (availableCouponItems.size==availableTotal){
                bottomTipsView.setVisibility(View.VISIBLE)
                if (availableTotal !=0){
                    availableCouponListView.removeFooterView(loadMoreView)
                    availableCouponListView.addFooterView(loadMoreView)
                    loadMoreView.visibility = View.VISIBLE
                }else{
                    loadMoreView.visibility=View.GONE
                }
            }else{
                bottomTipsView.setVisibility(View.GONE)
            }
            statusViewAvailable.setVisibility(View.GONE)
        }

    }
    // Appends a page for used or overdue coupons. The tips footer is visible only while the held
    // count equals the total.
    private fun setUsedMoreListView(couponItems: MutableList<Coupon>) {
        addCouponItems(couponItems)
        if (availableCouponItems.size==availableTotal){
            bottomTipsView.setVisibility(View.VISIBLE)
            statusViewAvailable.setVisibility(View.GONE)
            if (availableTotal !=0){
                availableCouponListView.removeFooterView(loadMoreView)
                availableCouponListView.addFooterView(loadMoreView)
                loadMoreView.visibility = View.VISIBLE
            }else{
                loadMoreView.visibility=View.GONE
            }

        }else{
            bottomTipsView.setVisibility(View.GONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super@CouponListFragment.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK reloads the first page. Result 300 opens the main screen with investSuccess
        // set and closes the host activity.
        if (requestCode==200){
            if (resultCode==Activity.RESULT_OK) {
                getCoupons("available")

            }else if (resultCode==300){
                ARouter.getInstance().build("/app/main").withBoolean("investSuccess",true).navigation()
                activity!!.finish()
            }
        }
    }
}
