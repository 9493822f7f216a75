/*
 * Shows the user's account center: an asset header, a two-column grid of account entries, the
 * messages and settings buttons, and a web view that can replace the page. The view models are
 * created and the binding is inflated in initView(inflater, ...). The grid, the scroll fade and
 * the click handlers are set up before the first data load. Pull-to-refresh and onResume drive
 * getData, refreshMessage and refreshFinalQUitStatus. Their LiveData observers write into mBinding
 * and into the four counter items that are kept as fields. The final-quit status decides whether
 * the normal content, the web view or only a retry button is visible.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.AccountItem
import com.lr.jimoboxmobile.module.user.bean.AchieveCountModel
import com.lr.jimoboxmobile.module.user.bean.UserNotarizeRights
import com.lr.jimoboxmobile.module.user.databinding.FragmentAccountCentertBinding
import com.lr.jimoboxmobile.module.user.ui.adapter.MyAccountAdapter
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.apis.WebUrls
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.lib.common.bean.ApiUpdate
import com.lr.jimuboxmobile.lib.common.bean.UserCountInfo
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.BridgeWebChromeClient
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.SafeWebViewBridgeUtil
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AccountCenterFragment : BaseRechargeFragment(), OnclickedLisenter<AccountItem>,
    ScrollChildSwipeRefreshLayout.TouchListener {
    /**
     * Tells the host activity, when it implements PageRefreshListener, whether the scroll view can
     * still scroll up, so it can tell a refresh gesture from a scroll.
     */
    override fun onScrollTouch(ev: MotionEvent?) {
        if (context is PageRefreshListener) {
            (context as PageRefreshListener).onScroll(mBinding.refesh.canChildScrollUp())
        }
    }

    /**
     * Supplies the user profile, assets, level and final-quit status; it is created in initView
     * before any observer is attached.
     */
    private lateinit var mUserVM: UserVM

    /**
     * Used only for the message-category query that drives the unread dot on the message button.
     */
    private lateinit var commonVM: CommonVM

    private lateinit var mBinding: FragmentAccountCentertBinding

    /**
     * Backing list for MyAccountAdapter, in grid order: seven fixed entries at indices 0 to 6,
     * then the coupon, points, gift-pack and task entries at 7 to 10, then any loan entries and
     * the third-party block.
     */
    private val data = arrayListOf<AccountItem>()

    /**
     * These four items are also in data; showLoginUI changes their info text in place and then
     * notifies the adapter.
     */
    private var mCouponItem: AccountItem? = null
    private var mVantagesItem: AccountItem? = null
    private var mRedbagItem: AccountItem? = null
    private var mMedalItem: AccountItem? = null
    private var mAchieveCount: AchieveCountModel? = null

    private lateinit var mAdapter: MyAccountAdapter

    /**
     * Mirror of the persisted "rightClicked" preference, which is bound to the layout as the
     * account flag.
     */
    private var rightClicked: Boolean = false

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both view models must exist before the refresh listener or initView can run, because
        // those paths call into them.
        mUserVM = ViewModelProviders.of(this, viewModelFactory).get(UserVM::class.java)
        commonVM = ViewModelProviders.of(this, viewModelFactory).get(CommonVM::class.java)
        mBinding = FragmentAccountCentertBinding.inflate(inflater, container, false)
        // The refresh layout checks this scroll view to decide whether a downward pull starts a
        // refresh or scrolls the content.
        mBinding.refesh.setScrollUpChild(mBinding.scrollView)
        mBinding.refesh.setScrollListener(this)
        mBinding.refesh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getData()
                // Message and final-quit queries run only for a logged-in user, while getData
                // itself sends a logged-out user to login.
                if (JimuboxEnv.getIsLogin()) {
                    refreshMessage()
                    refreshFinalQUitStatus()
                }

                if (context is PageRefreshListener) {
                    (context as PageRefreshListener).onRefresh()
                }
            }
        })

        initView()
        return mBinding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_account_centert

    override fun afterOnCreate() {
    }

    private fun initView() {
        initRecyclerView()
        initWebView()
        mBinding.lineOne.setOnClickListener { }
        mBinding.totalAsset.setOnClickListener { ARouter.getInstance().build("/asset/main").navigation() }
        mBinding.totalAssetLab.setOnClickListener { ARouter.getInstance().build("/asset/main").navigation() }
        mBinding.lineTwo.setOnClickListener { }

        //充值
        ActivityUtils.viewClicks(mBinding.recharge, Consumer<Any> {

            val basicInfo = mBinding.basicInfo
            // Recharge goes ahead only after the profile has been loaded into the binding and the
            // bind-card check passes with mode 0; otherwise the click does nothing here.
            if (basicInfo != null && CheckRiskDataConstant.checkUserBindCardStatus(activity!!, basicInfo, 0)) {
                rechargeClicked()
                Analytics.onEvent(mContext?.applicationContext, "APP-快捷充值-我的页充值")
            }
        })

        //提现
        ActivityUtils.viewClicks(mBinding.withdraw, Consumer<Any> {

            val info = mBinding.basicInfo
            // Withdraw uses the same guard as recharge: a loaded profile and a passing bind-card
            // check.
            if (info != null && CheckRiskDataConstant.checkUserBindCardStatus(activity!!, info, 0)) {
                withdrawClicked()
                Analytics.onEvent(mContext?.applicationContext, "APP-快捷充值-我的页充值")
            }
        })
        // rowLayout is the settings view (R.id.settings) of the top bar
        mBinding.rowLayout.setOnClickListener { ARouter.getInstance().build("/settings/main").navigation() }
        mBinding.vipLayout.setOnClickListener { }

        mBinding.headerLayout.setOnClickListener {
            // A tap on the header flips whether amounts are shown (see hideNumber).
            hideNumber()
        }
        // Fades in the compact top bar as the asset block scrolls under it. The opacity is
        // (scrollY - view2.bottom + top.height) / (totalAssetLab.bottom - totalAsset.top). For
        // example, with view2.bottom 600, top height 100 and a 200 px asset block, scrollY 600
        // gives 100 / 200 = 0.5. The value is not clamped to 0..1 here.
        mBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val viewHeight = mBinding.totalAssetLab.bottom - mBinding.totalAsset.top
            val rightHeight = scrollY - mBinding.view2.bottom + mBinding.top.height
            val percent = rightHeight / viewHeight.toFloat()
            mBinding.topView.alpha = percent
            mBinding.statusMask.alpha = percent
            // The title and total amount appear once the bottom of view2 has passed under the top
            // bar, which is the same point where the opacity above reaches zero.
            if (scrollY > mBinding.view2.bottom - mBinding.top.height) {
                mBinding.totalAmount.visibility = View.VISIBLE
                mBinding.titleLab.visibility = View.VISIBLE
            } else {
                mBinding.totalAmount.visibility = View.GONE
                mBinding.titleLab.visibility = View.GONE
            }
        })
        mBinding.avatarImage.setOnClickListener { }
        // Taps are throttled to one per second so a double tap does not open the message center
        // twice.
        RxView.clicks(mBinding.message).throttleFirst(1, TimeUnit.SECONDS).subscribe(Consumer<Any> {
            ARouter.getInstance().build("/message/center").navigation()
        })
        // The retry button is only visible after a failed final-quit query; it just repeats that
        // query.
        RxView.clicks(mBinding.refreshBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(Consumer<Any> {
            refreshFinalQUitStatus()
        })
    }

    private fun initWebView() {
        // Sets the chrome client with the bridge name "HostApp" and the bridge class, for the web
        // view shown in final-quit status 1.
        mBinding.webView.webChromeClient = BridgeWebChromeClient("HostApp", SafeWebViewBridgeUtil::class.java)
    }

    private fun hideNumber() {
        // Toggles only when user info exists. The stored value is read, inverted, bound and
        // written back, so the setting persists across sessions and getData restores it.
        if (JimuboxEnv.getUserInfo() != null) {
            rightClicked = SharedUtil.getBoolean("rightClicked")
            rightClicked = !rightClicked
            mBinding.setAccountFlag(rightClicked)
            SharedUtil.putBoolean("rightClicked", rightClicked)
        }
    }

    private fun initRecyclerView() {
        // The grid sits inside the NestedScrollView, so its own vertical scrolling is turned off
        // and the outer view scrolls the whole page.
        val gridLayoutManager = object : GridLayoutManager(mContext, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        data.add(AccountItem("轻松投", "查询我的轻松投", AccountItem.AccountEnum.venus))
        data.add(AccountItem("散标", "我的自选投-散标", AccountItem.AccountEnum.p2p))
        data.add(AccountItem("自担风险", "我的自选投-自担风险", AccountItem.AccountEnum.mars))
        data.add(AccountItem("转让记录", "我的债权转让记录", AccountItem.AccountEnum.creditassign))
        data.add(AccountItem("回款计划", "我的回款明细", AccountItem.AccountEnum.repayment))
        data.add(AccountItem("交易明细", "我的交易明细详情", AccountItem.AccountEnum.fundlist))
        data.add(AccountItem("", "", AccountItem.AccountEnum.weChatService))
        mCouponItem = AccountItem("优惠券", "0张", AccountItem.AccountEnum.coupon)
        mVantagesItem = AccountItem("我的积分", "0分", AccountItem.AccountEnum.vantages)
        mRedbagItem = AccountItem("发礼包", "0个", AccountItem.AccountEnum.redbag)
        // The task item is built only once. Its text starts at zero and is replaced by showLoginUI
        // when the user level arrives.
        if (mMedalItem == null) {
            if (this.mAchieveCount != null) {
                mMedalItem!!.info = mAchieveCount!!.total.toString() + "个"
            } else {
                mMedalItem = AccountItem(mContext!!.getString(R.string.my_task), "0个", AccountItem.AccountEnum.task)
            }
        }
        data.add(mCouponItem!!)
        data.add(mVantagesItem!!)
        data.add(mRedbagItem!!)
        data.add(mMedalItem!!)
        // The account link string from the hello info lists which optional entries to show, as
        // comma-separated HomeIcon names.
        var accountLinks: Array<String>? = null
        if (JimuboxEnv.getHelloInfo() != null && !TextUtils.isEmpty(JimuboxEnv.getHelloInfo()?.accountlink)) {
            accountLinks = getAccountLink(JimuboxEnv.getHelloInfo()!!.accountlink)
        }
        val icnonItem = ArrayList<AccountItem>()
        val boxloanItem = ArrayList<AccountItem>()
        if (accountLinks != null) {
            for (i in accountLinks.indices) {
                try {
                    // valueOf throws on any name that is not a HomeIcon constant, including an
                    // empty piece. The catch skips that piece and the loop continues with the next
                    // one.
                    when (ApiUpdate.HomeIcon.valueOf(accountLinks[i])) {
                        ApiUpdate.HomeIcon.dumiaoLoan ->
                            icnonItem.add(AccountItem("晨光借贷", "查询借款还款详情", AccountItem.AccountEnum.dumiao))
                        ApiUpdate.HomeIcon.hondianfund ->
                            icnonItem.add(AccountItem("青石基金", "专业基金出借服务", AccountItem.AccountEnum.fund))
                        ApiUpdate.HomeIcon.polestar ->
                            icnonItem.add(AccountItem("远帆智投", "弹指之间全球出借", AccountItem.AccountEnum.merak))
                        ApiUpdate.HomeIcon.boxloan ->
                            boxloanItem.add(AccountItem("星河借款", "查询借款还款详情", AccountItem.AccountEnum.boxloan))
                        ApiUpdate.HomeIcon.jimuloan ->
                            boxloanItem.add(AccountItem("云杉借款", "查询借款还款详情", AccountItem.AccountEnum.jimuloan))
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Loan entries follow the four counter items directly, before the third-party block.
        if (boxloanItem.isNotEmpty()) {
            data.addAll(boxloanItem)
        }

        // The third-party entries are added only when the hello info is present, audit is false
        // and at least one entry matched. They are wrapped in a top and a bottom divider item.
        if (JimuboxEnv.getHelloInfo() != null && !JimuboxEnv.getHelloInfo()?.audit!! && icnonItem.size > 0) {
            icnonItem.add(0, AccountItem("", "", AccountItem.AccountEnum.thirddivider))
            data.addAll(icnonItem)
            data.add(AccountItem("", "", AccountItem.AccountEnum.bottomdivider))
        }


        // Auto-measure lets the non-scrolling grid take its full content height inside the scroll
        // view.
        gridLayoutManager.isAutoMeasureEnabled = true
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mAdapter = MyAccountAdapter(mContext!!, data, this)
        mBinding.recyclerView.setNestedScrollingEnabled(false)
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Entries whose enum has a route path are opened through the router, and mars also gets isMars
     * = true. Entries with an empty path are handled by type below, and any other type does
     * nothing.
     */
    override fun onItemClick(view: View?, position: Int, item: AccountItem?) {
        if (data[position].accountEnum.path.isNotEmpty()) {
            if (data[position].accountEnum == AccountItem.AccountEnum.mars) {
                ARouter.getInstance().build(data[position].accountEnum?.path).withBoolean("isMars", true).navigation()
            } else {
                ARouter.getInstance().build(data[position].accountEnum?.path).navigation()
            }
        } else {
            when (item?.accountEnum) {
                AccountItem.AccountEnum.fund -> {
                    startFundApp(mContext!!)
                }
                AccountItem.AccountEnum.merak -> {
                    startMerakApp(mContext!!)
                }
                AccountItem.AccountEnum.dumiao -> {
                    // These three entries open a fixed web page full screen instead of a routed
                    // screen.
                    startBoxloan("https://m.loan-partner.example/loanv2/apply/user")
                }
                AccountItem.AccountEnum.boxloan -> {
                    startBoxloan("https://loan-b.example/loanv5/user/profile?from=app_h5_loan")
                }
                AccountItem.AccountEnum.jimuloan -> {
                    startBoxloan("https://retail.qa-01.example/statics")
                }
                else -> {
                }
            }
        }
    }

    private fun startBoxloan(url: String) {
        ActivityUtils.openFullScreenUrl(url)
    }

    fun startFundApp(context: Context) {
        // If the fund app is not installed, its download page is opened. Otherwise its start
        // activity is launched by explicit component, with NEW_TASK so that a non-activity context
        // can start it.
        if (!MiscUtils.isAppInstalled("com.pintec.fund", context)) {
            MiscUtils.openUrl("https://m.fund-app.example/download/app", context)
        } else {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = ComponentName("com.pintec.fund", "com.pintec.fund.start.StartActivity")
            context.startActivity(intent)
        }
    }

    fun startMerakApp(context: Context) {
        if (!MiscUtils.isAppInstalled("com.pintec.merak", context)) {
            MiscUtils.openUrl("https://x.fund-app.example/share/app/index", context)
        } else {
            // The installed app is opened through its custom URL scheme rather than an explicit
            // component.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("merak://")))
        }
    }

    /**
     * Returns null for empty input; otherwise splits on commas and drops trailing empty pieces, so
     * "a,b," gives [a, b], while "a,,b" keeps the empty middle piece.
     */
    fun getAccountLink(links: String): Array<String>? {
        if (TextUtils.isEmpty(links)) {
            return null
        }
        return links.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun getData() {
        // Logged-in users get three parallel queries (profile, assets, level), each bound as it
        // arrives. Logged-out users have the spinner stopped and are sent to login with
        // from_account_page set.
        if (JimuboxEnv.getIsLogin()) {
            rightClicked = SharedUtil.getBoolean("rightClicked")
            mBinding.setAccountFlag(rightClicked)
            mUserVM.getUser().observe(this, Observer { basicInfo ->
                mBinding.refesh.setRefreshing(false)
                if (basicInfo != null) {
                    mBinding.setBasicInfo(basicInfo)
                    // The automatic bind-card prompt runs at most once while the global
                    // isSHowBindCardDialog flag stays false. The prompt also receives whether the
                    // open-bank check has not yet been shown.
                    if (!JimuboxEnv.isSHowBindCardDialog && JimuboxEnv.getIsLogin()) {
                        CheckRiskDataConstant.checkUserBindCardStatus(activity!!, basicInfo, 0, !JimuboxEnv.isSHowOpenCmbc)
                        JimuboxEnv.isSHowBindCardDialog = true
                    }
                } else {
                    showMessage("用户信息获取失败，请刷新获取")
                    Analytics.onEvent(mContext, AnalyticsEvent.USER_INFO_LOAD_FAILED)
                }
            })
            mUserVM.getUserAssetInfo().observe(this, Observer { apiResponse ->
                if (apiResponse != null) {
                    // Only code 200 binds the asset info; any other code shows the server message,
                    // and a null response is ignored.
                    if (apiResponse.code == 200) {
                        mBinding.setAssetInfo(apiResponse.data.assetInfo)
                    } else {
                        showMessage(apiResponse.message)
                    }
                }
            })
            mUserVM.getUserLevel().observe(this, Observer { level ->
                level?.let {
                    mBinding.setUserLevel(it)
                    // The level response carries the counters shown on the coupon, gift-pack, task
                    // and points items.
                    showLoginUI(it.userInfo)
                }
            })
        } else {
            mBinding.refesh.setRefreshing(false)
            ARouter.getInstance().build("/common/login").withBoolean("from_account_page", true).navigation()
        }
    }

    private fun showLoginUI(userInfo: UserCountInfo) {
        mCouponItem?.info = "${userInfo.couponCount}张"
        mRedbagItem?.info = "${userInfo.redBagCount}个"
        mMedalItem?.info = "${userInfo.missionCount}个"
        mVantagesItem?.info = "${userInfo.canUseScore}分"
        // Notifies positions 6 through 14 (start 6, count 9), which includes the four counter
        // items at indices 7 to 10.
        mAdapter.notifyItemRangeChanged(6, 9)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()


        // The data load on resume happens only when the fragment was created with isShow = true in
        // its arguments; otherwise the first load comes from pull-to-refresh.
        val isShowOpenCmbc = arguments?.getBoolean("isShow", false)

        if (isShowOpenCmbc == true) {
            // The user-status check runs once, guarded by the global isSHowOpenCmbc flag, and only
            // for a logged-in user. Setting the flag also changes the argument that getData passes
            // to the bind-card prompt.
            if (!JimuboxEnv.isSHowOpenCmbc && JimuboxEnv.getIsLogin()) {
                CheckUserStatus.checkUserStatus(mContext as Activity)
                JimuboxEnv.isSHowOpenCmbc = true
            }

            getData()
        }

        // Message dot and final-quit status are refreshed on every resume for logged-in users,
        // even when getData is skipped.
        if (JimuboxEnv.getIsLogin()) {
            refreshMessage()
            refreshFinalQUitStatus()
        }
        Analytics.onEvent(mContext?.applicationContext, "APP-解绑卡-进入我的页")
    }

    /**
     * Switches the page between its modes. Status 0 shows the normal content plus the final-quit
     * notice and payment data. Status 1 hides the content and the message button and loads the
     * final-quit page in the web view. Status 2 shows the normal content without the notice. Other
     * statuses change nothing. A non-200 response hides everything except the retry button.
     */
    private fun refreshFinalQUitStatus() {
        mUserVM.getFinalQuitStatus().observe(this, Observer { finalQuitStatus ->
            if (finalQuitStatus != null) {
                if (finalQuitStatus.code == 200) {
                    // Any successful response hides the retry button, including for a status not
                    // handled below.
                    mBinding.refreshBtn.visibility = View.GONE
                    when (finalQuitStatus.data.status) {
                        0 -> {
                            mBinding.refesh.visibility = View.VISIBLE
                            mBinding.finalQuit.visibility = View.VISIBLE
                            mBinding.finalQuit.text = finalQuitStatus.data.urlDesc
                            mBinding.webView.visibility = View.GONE
                            mBinding.message.visibility = View.VISIBLE
                            mBinding.finalQuit.setOnClickListener { }
                            setPaymentData(finalQuitStatus.data)
                        }
                        1 -> {
                            mBinding.refesh.visibility = View.GONE
                            mBinding.finalQuit.visibility = View.GONE
                            mBinding.webView.visibility = View.VISIBLE
                            mBinding.message.visibility = View.GONE
                            // The web page address is built from the web domain plus the
                            // final-quit path.
                            mBinding.webView.loadUrl(Domain.getMiracleWeb() + WebUrls.instance.getFinalQuitUrl())
                        }
                        2 -> {
                            mBinding.refesh.visibility = View.VISIBLE
                            mBinding.finalQuit.visibility = View.GONE
                            mBinding.webView.visibility = View.GONE
                            mBinding.message.visibility = View.VISIBLE
                        }
                        else -> {
                        }
                    }
                } else {
                    mBinding.refesh.visibility = View.GONE
                    mBinding.finalQuit.visibility = View.GONE
                    mBinding.webView.visibility = View.GONE
                    mBinding.message.visibility = View.GONE
                    mBinding.refreshBtn.visibility = View.VISIBLE
                    mBinding.paymentLayout.visibility = View.GONE
                    mBinding.paymentPlanLayout.visibility = View.GONE
                }
            }
        })
    }

    private fun refreshMessage() {
        commonVM.getMessageCategory().observe(this, Observer {
            it?.run {
                if (code == 200) {
                    // The dot is shown when any category has a positive count and hidden
                    // otherwise; non-200 responses leave it unchanged.
                    val hasNoticeCount = this.data.any { it.count > 0 }
                    mBinding.message.setPointVisibility(if (hasNoticeCount) View.VISIBLE else View.GONE)
                }
            }
        })
    }

    private fun setPaymentData(data: UserNotarizeRights) {
        // Flag 0 hides the payment summary and flag 1 fills it with the paid, in-transit and
        // not-yet-drawn amounts. Any other value leaves its visibility as it was.
        when (data.showPayDetailFlag) {
            0 -> {
                mBinding.paymentLayout.visibility = View.GONE
            }
            1 -> {
                mBinding.paymentLayout.visibility = View.VISIBLE
                mBinding.totalPaiedAmount.text = String.format(getString(R.string.total_paied_amount_text), MoneyFormat.formatAmountDefault(data.paidAmount))
                mBinding.onWayAmount.text = String.format(getString(R.string.on_way_amount), MoneyFormat.formatAmountDefault(data.payingAmount))
                mBinding.unreceiveAmount.text = String.format(getString(R.string.unreceive_amount), MoneyFormat.formatAmountDefault(data.noDrawAmount))
            }
        }
        // The plan area is filled from the server's description and button text only when
        // isShowSchemeArea is true.
        if (data.isShowSchemeArea) {
            mBinding.paymentPlanLayout.visibility = View.VISIBLE
            mBinding.planInfo.text = data.schemeUrlDesc
            mBinding.setPlan.text = data.schemeBtnText
            mBinding.setPlan.setOnClickListener { }
        } else {
            mBinding.paymentPlanLayout.visibility = View.GONE
        }

        // userTakePay picks the label on the draw button: 0 uses the detail text and 1 uses the
        // draw-cash text. Other values keep the current label.
        when (data.userTakePay) {
            0 -> {
                mBinding.drawCash.text = getString(R.string.get_detail)
            }
            1 -> {
                mBinding.drawCash.text = getString(R.string.draw_cash)
            }
        }
        mBinding.drawCash.setOnClickListener { }
    }

}
