/*
 * Builds and runs a self-contained panel for a search screen: it inflates its own layout and finds
 * its views, hooks up clicks, gets three ViewModels scoped to the owning fragment, sets up a
 * banner carousel and two grids, and starts loading data, all from the constructor. loadData
 * starts several LiveData requests, each observed with the fragment as lifecycle owner. Their
 * callbacks fill shared lists that back adapters, which are created on the first successful load
 * and only notified afterwards. Clicks go to other screens through ARouter, with fast-click
 * throttling and login gating. The host fragment is expected to add getView() to its layout and
 * forward onPause and onDestroy.
 */
package com.lr.jimuboxmobile.view.helper

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.lightsky.infiniteindicator.InfiniteIndicator
import cn.lightsky.infiniteindicator.OnPageClickListener
import cn.lightsky.infiniteindicator.Page
import cn.lightsky.infiniteindicator.IndicatorConfiguration
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.apis.BoxWebApis
import com.lr.jimuboxmobile.lib.common.apis.CampaignsApis
import com.lr.jimuboxmobile.lib.common.apis.RecommendApis
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.BannerRouter
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloVM
import com.lr.jimuboxmobile.lib.common.weight.CustomerServicePopWindow
import com.lr.jimuboxmobile.lib.common.weight.WechatCustomerServiceView
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.model.db.entity.Phone
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.ActivityMapModel
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.utils.CommonUtils
import com.lr.jimuboxmobile.view.activity.points.PointsIndexActivity
import com.lr.jimuboxmobile.view.activity.points.PointsProductDetailActivity
import com.lr.jimuboxmobile.view.adapter.ActivityItemDecoration
import com.lr.jimuboxmobile.view.adapter.ActivitySearchAdapter
import com.lr.jimuboxmobile.view.adapter.ProcedureAdapter
import com.lr.jimuboxmobile.view.fragment.SearchFragemt
import com.lr.jimuboxmobile.view.loader.BannerImageLoader
import com.lr.jimuboxmobile.viewmodel.BannerVM
import com.lr.jimuboxmobile.viewmodel.IssueVM
import com.lr.jimuboxmobile.viewmodel.ProductVM

class SearchFragmentHelper(f: SearchFragemt, context: Context) : View.OnClickListener, OnPageClickListener {

    /**
     * Stores each child view in a nullable field. Later methods dereference these with !!, so
     * every id must exist in the inflated layout. wechatView receives the product grid as the
     * anchor for its popup.
     */
    private fun initViews(view: View) {
        mDataStatusView = view.findViewById(R.id.dataStatusView)
        mDefaultIndicator = view.findViewById(R.id.defaultIndicator)
        mFirstIcon1 = view.findViewById(R.id.product_icon1)
        mFirstIcon2 = view.findViewById(R.id.product_icon2)
        issueLayout = view.findViewById(R.id.issueLayout)
        issue_info = view.findViewById(R.id.issue_info)
        mProcedureList = view.findViewById(R.id.procedure_list)
        mActivityList = view.findViewById(R.id.activity_list)
        wechatView = view.findViewById(R.id.wechatView)
        wechatView?.setPopView(mProcedureList!!)
    }

    /**
     * Routes every tappable region to onClick on this helper, which tells them apart by view id.
     */
    private fun initAction(view: View) {
        view.findViewById<View>(R.id.layout1).setOnClickListener(this)
        view.findViewById<View>(R.id.layout2).setOnClickListener(this)
        view.findViewById<View>(R.id.exchange).setOnClickListener(this)
        view.findViewById<View>(R.id.search_aboutbox_relativelayout).setOnClickListener(this)
        view.findViewById<View>(R.id.search_recomment_box_relativelayout).setOnClickListener(this)
        view.findViewById<View>(R.id.search_item_task).setOnClickListener(this)
        view.findViewById<View>(R.id.search_item_member).setOnClickListener(this)
        view.findViewById<View>(R.id.search_item_wechar).setOnClickListener(this)
        view.findViewById<View>(R.id.search_item_qa).setOnClickListener(this)
        view.findViewById<View>(R.id.activity_center).setOnClickListener(this)
        view.findViewById<View>(R.id.issueLayout).setOnClickListener(this)
        view.findViewById<View>(R.id.search_item_bbs).setOnClickListener(this)
    }

    /**
     * The position indexes fundBannerList. notifyBanner fills that list in the same order as
     * mPages, so page 2 of 3 routes the third banner's data.
     */
    override fun onPageClick(position: Int, page: Page?) {
        val bannerData = fundBannerList[position]
        BannerRouter.route(bannerData)
    }

    /**
     * v is force-unwrapped, so a null view throws. Branches wrapped in isFastClick drop taps that
     * come too quickly after one another. Login-gated branches open the login route instead of
     * their target when the user is logged out.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.search_item_wechar -> {
                val url = "${Domain.getBoxWeb()}${CampaignsApis.getWechatBindPath()}"
                ARouter.getInstance().build("/common/activity").withString("activity", url).withString("title", "绑定微信").navigation()
            }
            R.id.search_aboutbox_relativelayout -> ARouter.getInstance().build("/common/activity").withString("activity", "${Domain.getMiracleWeb()}aboutus").withString("title", mcontext.getString(R.string.search_about_box)).navigation()
            R.id.search_item_bbs -> if (!ActivityUtils.isFastClick()) {
                if (JimuboxEnv.getIsLogin()) ActivityUtils.openUrl(BoxWebApis.getBbsUrl())
                else ARouter.getInstance().build("/common/login").withInt("from", 1288).navigation()
            }
            R.id.search_item_member -> if (!ActivityUtils.isFastClick()) {
                if (JimuboxEnv.getIsLogin()) {
                    ActivityUtils.openUrl("${Domain.getBoxWeb()}${CampaignsApis.getMemberPath()}")
                } else {
                    ARouter.getInstance().build("/common/login").withInt("from", 1288).navigation()
                }
            }
            // The product comes from the tapped view's tag. A missing or non-product tag shows a
            // toast. A null stock shows the same toast and does not navigate. A stock that
            // converts to 0 adds iFrom=1 to the bundle before opening the detail screen.
            R.id.layout1, R.id.layout2 -> {
                val detail = v.tag as? PointsProductDetail
                if (detail == null) {
                    ToastUtils.showToast(mcontext, "没有商品详情")
                    return
                }
                val bundle = Bundle()
                bundle.putSerializable("productId", detail.productId)
                if (detail.stock != null) {
                    if (detail.stock!!.toInt() == 0) {
                        bundle.putInt("iFrom", 1)
                    }
                    ToastUtils.startActivity(v.context, PointsProductDetailActivity::class.java, bundle)
                } else {
                    ToastUtils.showToast(mcontext, "没有商品详情")
                }
            }
            R.id.exchange -> if (!ActivityUtils.isFastClick()) ToastUtils.startActivity(mcontext, PointsIndexActivity::class.java)
            R.id.search_recomment_box_relativelayout -> if (!ActivityUtils.isFastClick())
                startRecommendCatActivity()
            R.id.search_item_task -> {
                if (ActivityUtils.isFastClick()) {
                    return
                }
                if (!JimuboxEnv.getIsLogin()) {
                    ARouter.getInstance().build("/common/login").withInt("from", 1288).navigation()
                    return
                } else {
                    ARouter.getInstance().build("/mission/center").navigation()
                }
            }
            R.id.search_item_qa -> {
                if (ActivityUtils.isFastClick()) {
                    return
                }
                // isLoading stays true while the customer-service phone list is being fetched, so
                // a second tap only shows a toast and does not start another request.
                if (isLoading) {
                    ToastUtils.showToast(mcontext, "正在联系客服...")
                } else {
                    showCustomerPop(view!!)
                }
            }
            R.id.activity_center -> if (!ActivityUtils.isFastClick()) {
                ARouter.getInstance().build("/search/activityCenter").navigation()
            }
            R.id.issueLayout -> if (!ActivityUtils.isFastClick()) {
                ARouter.getInstance().build("/message/list").withInt("where", 1).navigation()
            }
        }
    }

    /**
     * Reuses the popup once it exists. The first time, it fetches the phone list and then builds
     * and shows the popup. Nothing here sets popWindow back to null, so later taps skip the fetch.
     */
    private fun showCustomerPop(view: View) {
        popWindow?.let {
            it.show(view)
        } ?: run {
            isLoading = true
            val vm = HelloVM()
            // Needs the fragment to be attached to an activity because of activity!!. Each
            // emission of this LiveData replaces popWindow and shows it again.
            vm.loadHelloInfo(fragment.activity!!.application).observe(fragment, Observer<HelloInfo> {
                // Received phones replace any earlier list. An empty received list is kept as it
                // is, because the fallback below only applies when phones is still null.
                it?.phones?.let {
                    phones = ArrayList<Phone>().apply {
                        addAll(it)
                    }
                }
                if (phones == null) {
                    phones = ArrayList<Phone>().apply {
                        add(Phone("客服热线", mcontext.getString(R.string.call_phone_number)))
                    }
                }
                isLoading = false
                // The fragment is cast to BaseFragment, so SearchFragemt must extend it.
                popWindow = CustomerServicePopWindow(mcontext, phones!!, fragment as BaseFragment)
                popWindow?.show(view)
            })
        }
    }

    fun startRecommendCatActivity() {
        ActivityUtils.openUrl("${Domain.getMiracleWeb()}${RecommendApis.getRecommendCatPath()}")
    }

    /**
     * Called once from the constructor through initdata. It can be called again to refresh. Each
     * call adds new observers to the fragment.
     */
    fun loadData() {
        wechatView?.mUserNeedShow()
        loadAppPage()
        loadProductList()
        loadBannder()
        loadIssue()
    }

    private var productVM: ProductVM

    fun loadProductList() {
        // Whatever data comes back with code 200, including null, is written to preferences under
        // SEARCH_GOODS_KEY before the empty check.
        productVM.getProductList(0, 4).observe(fragment, Observer<ApiResponse<ArrayList<PointsProductDetail>>> {
            if (it?.code == 200) {
                val products = it.data
                PreferenceHelper.putObject("jimubox", "SEARCH_GOODS_KEY", products)
                // A non-empty result replaces productList in place, so the adapter created on the
                // first load keeps pointing at the same list. An empty result clears it and shows
                // the empty state.
                if (products != null && !products.isEmpty()) {
                    toggleView(true)
                    productList.clear()
                    productList.addAll(products)
                    if (mProcedureAdapter == null) {
                        mProcedureAdapter = ProcedureAdapter(mcontext, productList, object : OnclickedLisenter<PointsProductDetail> {
                            override fun onItemClick(view: View, position: Int, item: PointsProductDetail?) {
                                if (item == null) {
                                    ToastUtils.showToast(mcontext, "没有商品详情")
                                    return
                                }
                                val bundle = Bundle()
                                bundle.putSerializable("productId", item.productId)
                                if (item.stock != null) {
                                    if (item.stock!!.toInt() == 0) {
                                        bundle.putInt("iFrom", 1)
                                    }
                                    ToastUtils.startActivity(mcontext, PointsProductDetailActivity::class.java, bundle)
                                } else {
                                    ToastUtils.showToast(mcontext, "没有商品详情")
                                }
                            }
                        })
                        mProcedureList!!.adapter = mProcedureAdapter
                    } else {
                        mProcedureAdapter!!.clean()
                        mProcedureAdapter!!.notifyItemRangeChanged(0, 4)
                    }
                } else {
                    productList.clear()
                    mProcedureAdapter?.clean()
                    mProcedureAdapter?.notifyDataSetChanged()
                    toggleView(false)
                }
                fragment.hideLoading()
            } else {
                // On failure the grid stays visible only if an earlier load left products in
                // productList. Otherwise the empty state is shown.
                fragment.hideLoading()
                if (productList.isNotEmpty()) {
                    toggleView(true)
                } else {
                    toggleView(false)
                }
            }
        })
    }

    // Pads short titles so the marquee keeps scrolling
    private val apandSting = "                                                               "

    /**
     * Shows only the first issue, and only when both the count and the list are positive.
     * Otherwise the strip is hidden and its text cleared.
     */
    private fun loadIssue() {
        issueVM.getAllIssue(0, 1).observe(fragment, Observer {
            if (it?.code == 200) {
                val data = it.data
                if (data.count > 0 && data.issueList.size > 0) {
                    issueLayout!!.visibility = View.VISIBLE
                    val issueItem = data.issueList[0]
                    var content = issueItem.title
                    // A 20-character title gets the padding appended. A 120-character title is
                    // shown unchanged.
                    if (content.length < 100) {
                        content += apandSting
                    }
                    issue_info!!.text = content
                    // Setting selected is what lets a marquee-ellipsized TextView start scrolling.
                    issue_info!!.isSelected = true
                } else {
                    issueLayout!!.visibility = View.GONE
                    issue_info!!.text = ""
                }
            } else {
                ToastUtils.showToast(mcontext, it?.message)
            }
        })
    }

    private var issueVM: IssueVM
    private var bannerVM: BannerVM

    private fun loadBannder() {
        // The "28" request feeds the carousel. An empty result hides it, and a failure only shows
        // the server message.
        bannerVM.getBanners("28").observe(fragment, Observer {
            if (it?.code == 200) {
                val data = it.data
                if (data.size > 0) {
                    mDefaultIndicator?.visibility = View.VISIBLE
                    notifyBanner(mappingActivityData(data, true))
                } else {
                    mDefaultIndicator?.visibility = View.GONE
                }
            } else {
                ToastUtils.showToast(mcontext, it?.message)
            }
        })
        // The "9" request feeds the activity grid with at most four entries. Example: seven items
        // become subList(0, 4). The list is cleared first, so repeated emissions do not pile up
        // duplicates.
        bannerVM.getBanners("9").observe(fragment, Observer {
            if (it?.code == 200) {
                mActivityData.clear()
                it.data?.let {
                    // Caches the raw list so a later failed load can still fill the grid.
                    PreferenceHelper.putObject("jimubox", "SEARCH_ACTIVITY_KEY", it)
                }
                mActivityData.addAll(mappingActivityData(if (it.data.size > 4) it.data.subList(0, 4) else it.data, true))
                // notifyDataSetChanged returns Unit, which is non-null, so the run block executes
                // only while mActivityAdapter is still null. That block creates the adapter and
                // attaches it.
                mActivityAdapter?.notifyDataSetChanged() ?: run {
                    mActivityAdapter = ActivitySearchAdapter(mcontext, mActivityData, object : OnclickedLisenter<ActivityData> {
                        override fun onItemClick(view: View, position: Int, item: ActivityData) {
                            if (!ActivityUtils.isFastClick()) BannerRouter.route(item)
                        }
                    })
                    mActivityList!!.adapter = mActivityAdapter
                }
            } else {
                // If the cached object is missing or has another type, the cast gives null and
                // falls back to an empty list, so the grid stays empty.
                val savedList = PreferenceHelper.getObject("jimubox", "SEARCH_ACTIVITY_KEY") as? ArrayList<ActivityMapModel>
                        ?: ArrayList()
                // With data already on screen, a failed load keeps it and toasts the message.
                // Cached data is used only when the grid is empty.
                if (mActivityData.size > 0) {
                    ToastUtils.showToast(mcontext, it?.message)
                } else {
                    mActivityData.addAll(mappingActivityData(if (savedList.size > 4) savedList.subList(0, 4) else savedList, true))
                    mActivityAdapter?.notifyDataSetChanged() ?: run {
                        mActivityAdapter = ActivitySearchAdapter(mcontext, mActivityData, object : OnclickedLisenter<ActivityData> {
                            override fun onItemClick(view: View, position: Int, item: ActivityData) {
                                if (!ActivityUtils.isFastClick()) BannerRouter.route(item)
                            }
                        })
                        mActivityList!!.adapter = mActivityAdapter
                    }
                }
            }
        })
    }

    /**
     * Delegates to CommonUtils. Every call in this class passes true for needFiliter.
     */
    fun mappingActivityData(list: List<ActivityMapModel>, needFiliter: Boolean): ArrayList<ActivityData> {
        return CommonUtils.mappingActivityData(list, needFiliter)
    }

    /**
     * Rebuilds mPages and fundBannerList together so page indices and banner data stay aligned for
     * onPageClick. Each Page registers this helper as its click listener.
     */
    private fun notifyBanner(list: ArrayList<ActivityData>) {
        mPages.clear()
        fundBannerList.clear()
        fundBannerList.addAll(list)
        list.forEach { mPages.add(Page(it.address, it.fileID, this)) }
        mDefaultIndicator!!.notifyDataChange(mPages)
    }

    /**
     * View references filled by initViews during construction. They stay null only if the layout
     * lacks the id.
     */
    internal var mDataStatusView: DataStatusView? = null
    internal var mDefaultIndicator: InfiniteIndicator? = null
    internal var mFirstIcon1: ImageView? = null
    internal var mFirstIcon2: ImageView? = null
    internal var issueLayout: RelativeLayout? = null
    internal var issue_info: TextView? = null
    internal var mProcedureList: RecyclerView? = null
    internal var mActivityList: RecyclerView? = null
    internal var wechatView: WechatCustomerServiceView? = null

    /**
     * Backing lists are cleared and refilled in place, never reassigned, because the adapters hold
     * references to them.
     */
    private val productList = ArrayList<PointsProductDetail>()
    private val fundBannerList = ArrayList<ActivityData>()
    private val mActivityData = ArrayList<ActivityData>()
    private var mProcedureAdapter: ProcedureAdapter? = null
    private var mActivityAdapter: ActivitySearchAdapter? = null
    /**
     * Pages currently handed to the carousel. The list is kept in step with fundBannerList.
     */
    val mPages = ArrayList<Page>()
    private var phones: ArrayList<Phone>? = null
    private var popWindow: CustomerServicePopWindow? = null
    internal var mcontext: Context = context
    internal var fragment: SearchFragemt = f

    /**
     * Inflated with no parent, so the host must attach the returned view itself. This property is
     * declared above the init block so it is already set when init runs.
     */
    private var view: View? = LayoutInflater.from(this.mcontext).inflate(R.layout.fragment_search_child_layout, null, false)
    private var isLoading = false

    /**
     * Force-unwraps view, which is assigned only once at construction.
     */
    fun getView(): View {
        return view!!
    }

    /**
     * true hides the status view and marks it normal. false shows it in the empty state with the
     * goods-empty text.
     */
    private fun toggleView(isVisibility: Boolean) {
        mDataStatusView!!.setEmptyStr(mcontext.getString(R.string.goods_empty_str))
        mDataStatusView!!.visibility = if (isVisibility) View.GONE else View.VISIBLE
        mDataStatusView!!.setStatus(if (isVisibility) DataStatusView.STATUS_NORMAL else DataStatusView.STATUS_EMPTY)
    }

    /**
     * Dismisses the popup but keeps the instance, so a later tap shows the same popup again.
     * Clearing isLoading lets a later tap start a new fetch.
     */
    fun onDestroy() {
        popWindow?.dismiss()
        isLoading = false
    }

    /**
     * Stops the carousel. No method here starts it again.
     */
    fun onPause() {
        mDefaultIndicator?.stop()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below view and the list fields it depends on. The ViewModels must be assigned before
     * initdata calls loadData.
     */
    init {
        initViews(view!!)
        initAction(view!!)
        // ViewModels come from the fragment's provider and factory, so they share the fragment's
        // lifetime.
        productVM = ViewModelProviders.of(f, f.viewModelFactory).get(ProductVM::class.java)
        issueVM = ViewModelProviders.of(f, f.viewModelFactory).get(IssueVM::class.java)
        bannerVM = ViewModelProviders.of(f, f.viewModelFactory).get(BannerVM::class.java)
        initBanner()
        initRecyclerView()
        initdata()
    }

    /**
     * Configures the carousel with the banner image loader, this helper as the page-click
     * listener, rightward direction and a centered bottom indicator, then applies the
     * configuration to the view.
     */
    private fun initBanner() {
        val config = IndicatorConfiguration.Builder()
                .imageLoader(BannerImageLoader())
                .c(true)
                .onPageClickListener(this)
                .a(false)
                .direction(IndicatorConfiguration.RIGHT)
                .position(IndicatorConfiguration.IndicatorPosition.Center_Bottom)
                .build()
        mDefaultIndicator!!.init(config)
    }

    /**
     * Sets loading placeholders on both product icons before the first loadData.
     */
    private fun initdata() {
        mFirstIcon1!!.setImageResource(R.mipmap.icon_point_product_loading)
        mFirstIcon2!!.setImageResource(R.mipmap.icon_point_product_loading)
        loadData()
    }

    /**
     * Hides the bbs entry when the returned hidden-module list contains "bbs" and shows it
     * otherwise. A failed request leaves the current visibility.
     */
    private fun loadAppPage() {
        bannerVM.getHiddenModules().observe(fragment, Observer {
            if (it?.code == 200) {
                if (it.data.size > 0 && it.data.contains("bbs")) {
                    view?.findViewById<View>(R.id.search_layout_bbs)?.visibility = View.GONE
                } else {
                    view?.findViewById<View>(R.id.search_layout_bbs)?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Both grids refuse vertical scrolling and have nested scrolling turned off, so they lay out
     * at full height inside the page's outer scroller. Products use two columns with edge spacing.
     * Activities use four columns, so at most four entries fit in a single row.
     */
    private fun initRecyclerView() {
        val procedureManager = object : GridLayoutManager(mcontext, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val decoration = ActivityItemDecoration(mcontext, ActivityItemDecoration.GRID_LIST)
        decoration.setIncludeEdge(true)
        procedureManager.isAutoMeasureEnabled = true
        procedureManager.isSmoothScrollbarEnabled = true
        mProcedureList!!.addItemDecoration(decoration)
        mProcedureList!!.layoutManager = procedureManager
        mProcedureList!!.setNestedScrollingEnabled(false)
        val activityManager = object : GridLayoutManager(mcontext, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mActivityList!!.layoutManager = activityManager
        mActivityList!!.setNestedScrollingEnabled(false)
    }
}
