/*
 * Shows the detail screen for one plan chosen by venusId. The screen is an embedded web page whose
 * URL is built from that id, plus native step dates and a bottom join button that depend on loaded
 * data. getData feeds the view model's LiveData result into the binding and the views, and it runs
 * on every resume and on each pull-to-refresh. Pull-to-refresh only starts while the scrollable
 * layout is at its top. Tapping join runs user status, invest permission, bank card and risk
 * checks in that order before routing to the invest screen, and needCheckUserStatus carries a
 * pending card check over to onResume.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.ptr.PtrDefaultHandler
import com.lr.jimoboxmobile.lib.view.ptr.PtrFrameLayout
import com.lr.jimoboxmobile.lib.view.ptr.PtrHandler
import com.lr.jimoboxmobile.lib.view.tips.UIHelper
import com.lr.jimoboxmobile.lib.view.weight.ScrollChecker
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.apis.ApiConfig
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.BridgeWebChromeClient
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.SafeWebViewBridgeUtil
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.binding.VenusDetailBinding
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM
import kotlinx.android.synthetic.main.venus_detail_layout.*
import java.math.BigDecimal

/**
 * Reached through this ARouter path; the generated injector in this package reads venusId from the
 * intent extra of the same name.
 */
@Route(path = "/venus/detail")
class VenusDetailActivity : BaseActivity(), PtrHandler, ScrollChecker.ScrollableViewProvider {
    private lateinit var mBinding: VenusDetailBinding
    private lateinit var viewModel: VenusDetailVM

    /**
     * Starts at 0; getData dereferences it with !!, so it must be non-null before the first
     * resume.
     */
    @Autowired(name = "venusId")
    @JvmField
    var venusId: Long? = 0
    //检查用户银行卡状态
    private var needCheckUserStatus = false

    /**
     * Refresh is allowed only when the scrollable layout sits at its top and the default handler
     * agrees; otherwise the gesture scrolls the content.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return if (mBinding.scrollableLayout.isAtTop) PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) else false
    }

    /**
     * The observer in getData calls refreshComplete, which ends the header animation started here.
     */
    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        getData()
    }

    /**
     * Hands the web view to ScrollChecker as the scrollable view, which lets the layout judge
     * whether the content is at its top.
     */
    override fun getView(): View {
        return mBinding.webView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later access to mBinding depends on this assignment, because the lateinit property
        // throws until it is set.
        mBinding = DataBindingUtil.setContentView<VenusDetailBinding>(this, R.layout.venus_detail_layout)
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(VenusDetailVM::class.java)

        mBinding.refreshLayout.setLastUpdateTimeRelateObject(this)
        mBinding.refreshLayout.setPtrHandler(this)
        mBinding.refreshLayout.setKeepHeaderWhenRefresh(true)

        // The id is appended directly to the path, so an id of 12 gives a URL ending in "12".
        val source = Domain.getMiracleWeb() + ApiConfig.apiPath + venusId
        mBinding.webView.webChromeClient = BridgeWebChromeClient("HostApp", SafeWebViewBridgeUtil::class.java)
        mBinding.webView.loadUrl(source)

        mBinding.scrollableLayout.helper.setScrollableProvider(this)
        mBinding.bottomButton.visibility = View.GONE
        initListener()
    }

    /**
     * Registers the join button's click handler; getData may later replace this listener through
     * another setSingleRightButton call.
     */
    private fun initListener() {
        bottom_btn.setSingleRightButton("立即加入", object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ActivityUtils.isFastClick()) return
                // Set before the checks, so that if the user leaves to fix their status, onResume
                // repeats the card check on return.
                needCheckUserStatus = true
                if (CheckUserStatus.checkUserStatus(this@VenusDetailActivity)) {
                    // With no basic info the tap ends silently and the flag stays set.
                    val info = JimuboxEnv.getBasicInfo() ?: return
                    // Any value other than 1 blocks investing and shows the returned cause.
                    if (info.userInvestEnable != 1) {
                        showBorrowUserInvestDialog(info.userInvestEnableCause)
                        return
                    }
                    // A passed card check clears the flag and the flow continues; a failed check
                    // leaves it true and stops here, deferring to onResume.
                    needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this@VenusDetailActivity, info, 0)
                    if (needCheckUserStatus) return
                    if (venusId != null) {
                        // A negative risk result shows its message as a centered toast, and a
                        // positive one routes to the invest screen with the same id.
                        checkRiskClicked(BigDecimal.ZERO, 30, object : OnCheckRiskLisenter {
                            override fun onCheckNegative(model: String) {
                                UIHelper.showShortToastInCenter(bottom_btn, model)
                            }

                            override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                ARouter.getInstance().build("/venus/invest")
                                        .withLong("venusId", venusId!!)
                                        .navigation()
                            }
                        })
                    } else {
                        UIHelper.showShortToastInCenter(bottom_btn, "请先获取数据")
                    }

                }
            }
        })
    }

    /**
     * Each call builds a fresh LiveData from the view model and observes it with this activity's
     * lifecycle.
     */
    private fun getData() {
        val liveData = viewModel.loadDetail(venusId!!)
        liveData.observe(this, Observer { response ->
            mBinding.refreshLayout.refreshComplete()
            // A null response only shows the no-data toast and leaves the views unchanged.
            if (response != null) {
                showSetps(response)
                setCenterText(response.venusPhase.displayName ?: "")
                mBinding.detailData = liveData.value
                mBinding.item = liveData.value?.venusPhase
                // venusPhase is treated as non-null here, and a null value would throw.
                val venusItem = liveData.value?.venusPhase!!
                // The button shows while bidding is open or the plan is paused; a paused plan
                // shows a disabled button labelled with the start date converted to month-day
                // form.
                if (venusItem.canBid || venusItem.planStatus == "paused") {
                    bottom_btn.visibility = View.VISIBLE
                    viewHolder.visibility = View.VISIBLE
                    //暂停投资 按钮不可用
                    if (venusItem.planStatus == "paused") {
                        bottom_btn.setOneButtonEnable(false)
                        bottom_btn.setRightBtnTypeFace("Montserrat-Light.otf")
                        bottom_btn.setRightText(DateUtils.convertFormat(venusItem.bidBeginDate, DateUtils.isoSecondFormat, DateUtils.monthDayFormat) + "起售")
                    } else {
                        bottom_btn.setOneButtonEnable(true)
                        bottom_btn.setRightText("立即加入")
                        // For a non-empty corporeType other than "Normal", a logged-in user who is
                        // not a new investor gets a button that just closes this screen.
                        if (!TextUtils.isEmpty(venusItem.corporeType)) {
                            if (venusItem.corporeType != "Normal") {
                                if (JimuboxEnv.getIsLogin() && JimuboxEnv.getUserInfo() != null && !JimuboxEnv.isNewInvestor()) {
                                    bottom_btn.setSingleRightButton("已不是新手，看看其他项目", object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            if (ActivityUtils.isFastClick())
                                                return
                                            finish()
                                        }
                                    })
                                }
                            }
                        }

                    }
                } else {
                    bottom_btn.visibility = View.GONE
                    viewHolder.visibility = View.GONE
                }
            } else {
                Toast.makeText(this@VenusDetailActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * venusFreeOpen chooses between the free and normal step timelines, and each date is converted
     * from the ISO-second format to the dotted date format. The free branch skips an empty
     * forbidenDate, but the normal branch converts it unconditionally.
     */
    fun showSetps(response: VenusDetailData) {
        val venusItem = response.venusPhase
        if (response.venusFreeOpen) {
            free_steps.visibility = View.VISIBLE
            normal_steps.visibility = View.GONE
            join_date.text = DateUtils.convertFormat(venusItem.bidBeginDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            end_date.text = DateUtils.convertFormat(venusItem.endDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            exit_end_date.text = DateUtils.convertFormat(venusItem.exitEndDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            free_start.text = DateUtils.convertFormat(venusItem.freeStartDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            if (!TextUtils.isEmpty(venusItem.forbidenDate)) {
                forbiden_date.text = DateUtils.convertFormat(venusItem.forbidenDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            }
        } else {
            free_steps.visibility = View.GONE
            normal_steps.visibility = View.VISIBLE
            normal_join_date.text = DateUtils.convertFormat(venusItem.bidBeginDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            normal_forbiden_date.text = DateUtils.convertFormat(venusItem.forbidenDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
            normal_end_date.text = DateUtils.convertFormat(venusItem.endDate, DateUtils.isoSecondFormat, DateUtils.dotDateFormat)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first load happens here, because onCreate never calls getData.
        getData()
        // Repeats the pending card check after returning, and clears the flag once the check
        // passes.
        if (JimuboxEnv.getIsLogin() && needCheckUserStatus) {
            JimuboxEnv.getUserInfo()?.let {
                needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this, it, 0)
            }
        }
    }
}
