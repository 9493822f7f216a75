/*
 * Shows one project's details for the projectId field filled through @Autowired, and from them
 * leads the user to investing, a description page, repayment and investment lists, and a
 * calculator. onCreate binds the layout and gets the view model from the factory, then loads data.
 * Each load, at start or on pull-to-refresh, observes the view model's LiveData. Each result stops
 * the refresh spinner; a non-null one binds the view model, sets the title, sets the bottom button
 * from the project status and reports analytics once. The invest button runs user, permission,
 * card-binding, project-way and risk checks before navigating, and needCheckUserStatus lets
 * onResume recheck card binding when the user comes back.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.lib.view.tips.UIHelper
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimuboxmobile.lib.common.apis.BoxWebApis
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.databinding.ProjectDetailBinding
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM
import kotlinx.android.synthetic.main.project_detail_layout.*
import java.math.BigDecimal

@Route(path = "/project/detail")
class ProjectDetailActivity : BaseActivity() {

    private lateinit var mBinding: ProjectDetailBinding
    private lateinit var viewModel: ProjectDetailVM
    /**
     * Guards statistics so that refreshes of the same activity instance do not report the detail
     * event again.
     */
    private var isTracked: Boolean = false
    /**
     * An empty projectId makes the invest button show a toast instead of running the risk check;
     * the other links still put it into their routes and URLs.
     */
    @Autowired(name = "projectId")
    @JvmField
    var projectId: String = ""
    /**
     * Set on every invest click and cleared only when the card-binding check passes, so onResume
     * knows whether to check again.
     */
    private var needCheckUserStatus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before initView, because the synthetic views such as bottom and detail come
        // from this layout.
        mBinding = DataBindingUtil.setContentView<ProjectDetailBinding>(this, R.layout.project_detail_layout)
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(ProjectDetailVM::class.java)

        mBinding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        // LiveData delivers only once the lifecycle is at least STARTED, so the observer runs
        // after initView has wired the buttons.
        getData()
        initView()
    }

    private fun initView() {
        bottom.setSingleRightButton(
                getString(R.string.do_invest),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Set before any check, so that an early exit, such as a failed user
                        // status check, still leaves onResume to recheck.
                        needCheckUserStatus = true
                        if (CheckUserStatus.checkUserStatus(this@ProjectDetailActivity)) {
                            val basicInfo = JimuboxEnv.getBasicInfo()
                            if (basicInfo != null) {
                                val userInvestEnable = basicInfo.userInvestEnable
                                // Only the exact value 1 allows investing; any other value, for
                                // example 0, shows the dialog with the given cause and stops.
                                if (userInvestEnable != 1) {
                                    showBorrowUserInvestDialog(basicInfo.userInvestEnableCause)
                                    return
                                }
                                // The flag becomes false only when binding passes; on failure the
                                // click stops here and the check repeats in onResume.
                                needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this@ProjectDetailActivity, basicInfo, 0)
                                if (needCheckUserStatus) return

                                // Venus projects close this screen instead of investing;
                                // showButton enables and relabels their button so that clicks
                                // reach this path.
                                if (viewModel.getProjectWay() == CheckRiskDataConstant.ProjectWay.Venus) {
                                    finish()
                                    return
                                }

                                if (projectId.isNotEmpty()) {
                                    // Runs the risk check with a zero amount: a positive result
                                    // opens the invest route for this project, and a negative one
                                    // shows the returned message as a toast.
                                    checkRiskClicked(BigDecimal.ZERO, 0, object : OnCheckRiskLisenter {
                                        override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                            // 跳转到项目投资页面
                                            ARouter.getInstance().build("/project/invest")
                                                    .withString("projectId", projectId)
                                                    .navigation()
                                        }

                                        override fun onCheckNegative(model: String) {
                                            UIHelper.showShortToastInCenter(bottom, model)
                                        }

                                    })
                                } else {
                                    UIHelper.showShortToastInCenter(bottom, "请先获取数据")
                                }
                            }
                        }
                    }

                })

        // 跳转到项目描述页
        detail.setOnClickListener {
            ARouter.getInstance()
                    .build("/project/web_detail")
                    .withString("projectId", projectId)
                    .navigation()
        }

        // 打开还款列表页面
        repayment.setOnClickListener{
            // Fills the repayment template with projectId and prefixes the web domain, then opens
            // the result through the generic activity route; the list link below does the same
            // with its own template.
            val url = Domain.getBoxWeb() + String.format(
                    BoxWebApis.getRepaymentUrl(),
                    projectId)
            ARouter.getInstance().build("/common/activity").withString("activity", url).navigation()
        }
        invest_list.setOnClickListener{
            val url = Domain.getBoxWeb() + String.format(
                    BoxWebApis.getInvestListUrl(),
                    projectId)
            ARouter.getInstance().build("/common/activity").withString("activity", url).navigation()
        }

        // 跳转到收益计算器页面
        calculator.setOnClickListener{
            // Uses the last value the view model delivered, which stays null until a load
            // succeeds.
            val proj = viewModel.mDetail.value
            if (proj != null) {
                ARouter.getInstance().build("/project/calculator")
                        .withSerializable("project", proj)
                        .navigation()
            } else {
                showTips("请先获取数据")
            }

        }

    }

    /**
     * Each call asks the view model for the detail again and attaches an observer tied to this
     * activity's lifecycle; pull-to-refresh also calls it.
     */
    fun getData() {
        viewModel
                .getProjectDetail(projectId)
                .observe(this, object : Observer<ProjectItem> {
                    override fun onChanged(proj: ProjectItem?) {
                        // Runs for null results too, so a failed load never leaves the spinner
                        // turning.
                        mBinding.refreshLayout.setRefreshing(false)

                        if (proj != null) {
                            // The layout's binding expressions get the view model only after the
                            // first non-null result.
                            mBinding.viewModel = viewModel
                            setCenterText(proj.projectCategoryDesc)

                            val status = viewModel.getProjectStatus(proj)
                            showButton(status)

                            statistics(proj)
                        } else {
                            Toast.makeText(this@ProjectDetailActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    /**
     * A status of 1 with a canBidAmount of zero or less returns here with the button disabled,
     * which also skips the Venus relabel below.
     */
    private fun showButton(crruntStatus: Int) {
        when (crruntStatus) {
            1 -> {
                if (viewModel.canBidAmount() <= BigDecimal.ZERO) {
                    bottom.setOneButtonEnable(false)
                    bottom.setOneButtonText("立即出借")
                    return
                }
            }
        }

        // Statuses 0 and 1 enable the button and statuses 2 to 4 disable it; any other status
        // leaves the button's state and text as they were.
        when (crruntStatus) {
            0 -> {
                bottom.setOneButtonEnable(true)
                bottom.setOneButtonText("立即出借")
            }
            1 -> {
                bottom.setOneButtonEnable(true)
                bottom.setOneButtonText("立即出借")
            }
            2 -> {
                bottom.setOneButtonEnable(false)
                bottom.setOneButtonText("立即出借")
            }
            3 -> {
                bottom.setOneButtonEnable(false)
                bottom.setOneButtonText("立即出借")
            }
            4 -> {
                bottom.setOneButtonEnable(false)
                bottom.setOneButtonText("立即出借")
            }
        }
        
        // Overrides whatever the status chose, so a Venus project with status 3 still gets an
        // enabled button under the other label.
        if (viewModel.getProjectWay() == CheckRiskDataConstant.ProjectWay.Venus) {
            bottom.setOneButtonEnable(true)
            bottom.setOneButtonText("前往轻松投认购")
        }
    }

    // 项目详情统计，只上报一次
    private fun statistics(project: ProjectItem) {
        // isTracked is set even when building or sending the event throws, so a failed report is
        // not tried again.
        if (!isTracked) {
            try {
                val object_p = HashMap<String, String>()
                object_p["约定利率（年化）"] = project.displayInterestRate
                // The maturity is sent as its string form, since every value in this map is a
                // string.
                object_p["项目期限"] = project.FinancingMaturity.toString()
                Analytics.onEvent(this, AnalyticsEvent.PROJECT_DETAIL, object_p)
            } catch (e: Exception) {
            }

            isTracked = true
        }
    }

    override fun onResume() {
        super.onResume()

        // 已登录且需要时，重新检查绑卡状态
        if (JimuboxEnv.getIsLogin() && needCheckUserStatus) {
            val basicInfo = JimuboxEnv.getBasicInfo()
            if (basicInfo != null) {
                needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this, basicInfo, 0)
            }
        }
    }
}
