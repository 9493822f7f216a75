/*
 * Shows one lending project's details and runs its invest button. onCreate fills the routed
 * arguments, inflates the outer layout and the scrollable child layout, and then calls reload.
 * When logged in, reload first fetches the user's risk level and only then the project; the
 * project data fills both bindings, the progress bar and the button state. A tap on the invest
 * button runs a chain of checks: user status, invest permission, bank card, then risk. It ends
 * either in an SMS popup that opens risk lending or in the invest screen. The needCheckUserStatus
 * flag is shared with onResume so the card check runs again after the user comes back.
 */
package com.lr.jimuboxmobile.module.mars.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.weight.BaseSMSPopWindow
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.databinding.MarsDetailLayoutBinding
import com.lr.jimuboxmobile.module.mars.databinding.MarsDetailMainLayoutBinding
import com.lr.jimuboxmobile.module.mars.model.MarsItem
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsDetailVM
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsOpenVM
import java.math.BigDecimal

@Route(path = "/mars/detail")
class MarsDetailActivity : BaseActivity() {
    /**
     * Null until getProject first succeeds. It is then passed to the web detail and invest screens
     * and read by setBtnInverstStatus.
     */
    private var marsItem: MarsItem? = null
    /**
     * Also overwritten by the positive risk-check callback on the invest button, and read by
     * setBtnInverstStatus to choose the button label.
     */
    private var riskLevel: CheckRiskEvaluateLevel? = null  // 风险评估情况。登陆后异步获取，未投资前获取

    private lateinit var detailViewModel: MarsDetailVM
    private lateinit var openViewModel: MarsOpenVM

    private lateinit var binding: MarsDetailLayoutBinding
    private lateinit var childBinding: MarsDetailMainLayoutBinding
    private var smsPopWindow: BaseSMSPopWindow? = null

    /**
     * Set true when the invest button starts its checks. onResume uses it to re-check card
     * binding, and it stays true only while that check still fails.
     */
    private var needCheckUserStatus = false

    @JvmField @Autowired(name = "projectId") var projectId: Long? = 0L
    @JvmField @Autowired(name = "fromHomePage") var fromHomePage: Boolean? = false

    /**
     * -1 means no project status has been computed yet. setBtnInverstStatus replaces it with the
     * value from getProjectStatus.
     */
    private var investStatus = -1

    val TAG = "MarsDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills projectId and fromHomePage from the route extras before any load below reads them.
        ARouter.getInstance().inject(this)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@MarsDetailActivity, R.layout.mars_detail_layout)
        // Inflated without a parent (null, attachToRoot false), then handed to the pull view as
        // its scrolling content.
        childBinding = DataBindingUtil.inflate<MarsDetailMainLayoutBinding>(LayoutInflater.from(binding.root.context), R.layout.mars_detail_main_layout, null, false).apply {
            binding.pullList.addContentView(this.root)
        }
        // Both view models come from the same factory and are scoped to this activity.
        detailViewModel = ViewModelProviders.of(this, mViewModelFactory).get(MarsDetailVM::class.java)
        openViewModel = ViewModelProviders.of(this, mViewModelFactory).get(MarsOpenVM::class.java)

        setTitleBarBackground(R.mipmap.mars_detail_top_title_bg)
        setTitleBottomVisible(false)
        setTitleTextColor(R.color.white)
        setLeftBackground(R.mipmap.arrow_left_w)

        initPullView()
        initAction()
        // Called last so that the views and listeners exist before any response arrives.
        reload()
    }

    private fun initPullView() {
        val headerview = findViewById<PullScrollView>(R.id.pull_list).headerView
        findViewById<PullScrollView>(R.id.pull_list).setHeaderViewBackground(R.drawable.mars_detail_top_title_bg)
        headerview.setHeaderSloganColor(R.color.white)
        headerview.setFreshViewBg(R.drawable.arrow_white)
    }

    private fun initAction() {
        // Pull-to-refresh reruns the same risk-then-project chain as the first load.
        binding.pullList.setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                reload()
            }
        })

        childBinding.tipsLayout.setOnClickListener {
            ARouter.getInstance().build("/common/activity").withString("activity", Domain.getMiracleWeb() + "mars/info").navigation()
        }

        childBinding.detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignores rapid repeated taps so only one detail screen is started.
                if (!ActivityUtils.isFastClick()) {
                    // For example, projectId 123 gives host + "Project/Index/123/Detail"; the
                    // repayment and investments links follow the same pattern.
                    val args = Domain.getHost() + String.format("Project/Index/%s/Detail", projectId)
                    startActivity(
                        Intent(this@MarsDetailActivity, MarsWebDetailActivity::class.java).apply {
                            putExtra("activity", args)
                            putExtra("project", marsItem)
                            putExtra("fromHomePage", fromHomePage)
                            putExtra("mCheckLevel", riskLevel)
                        }
                    )
                }
            }
        })

        childBinding.repayment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ActivityUtils.isFastClick()) {
                    val args = Domain.getHost() + String.format("Project/Index/%s/RepaymentPlan", projectId)
                    ARouter.getInstance().build("/common/activity").withString("activity", args).navigation()
                }
            }
        })

        childBinding.investList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ActivityUtils.isFastClick()) {
                    val args = Domain.getHost() + String.format("Project/Index/%s/Investments", projectId)
                    ARouter.getInstance().build("/common/activity").withString("activity", args).navigation()
                }
            }
        })

        binding.btnInvest.setSingleRightButton("立即出借", object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ActivityUtils.isFastClick()) return

                // With no status yet, a tap retries loading instead of starting the invest checks.
                if (investStatus == -1) {
                    reload()
                } else {
                    // Set before the checks so that, if the user leaves to fix their status,
                    // onResume can evaluate the card binding again.
                    needCheckUserStatus = true
                    if (CheckUserStatus.checkUserStatus(this@MarsDetailActivity)) {
                        val user = JimuboxEnv.getUserInfo()
                        user ?.let {
                            // Any value other than 1 shows the dialog with its cause and stops
                            // here.
                            if (it.userInvestEnable != 1) {
                                this@MarsDetailActivity.showBorrowUserInvestDialog(it.userInvestEnableCause)
                                return
                            }
                            //如果未绑卡,去绑卡
                            needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this@MarsDetailActivity, it, 0)
                            // A false bind result keeps the flag true for onResume; return@let
                            // leaves only the let block and skips the risk check.
                            if (needCheckUserStatus) return@let

                            // Uses the same amount (zero) and the same 40 as refreshRiskLevel.
                            this@MarsDetailActivity.checkRiskClicked(BigDecimal.ZERO, 40, object : OnCheckRiskLisenter{
                                override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                    riskLevel = level
                                    // A null level counts as not opened, so the SMS popup appears;
                                    // only an opened level goes on to the invest screen.
                                    if (!(riskLevel?.openRiskInvest ?: false)) {
                                        showAccountDialog()
                                    } else {
                                        startMarsInvest()
                                    }
                                }

                                override fun onCheckNegative(model: String) {
                                    ToastUtils.show(this@MarsDetailActivity, model)
                                }
                            }, true)
                        }
                    }
                }
            }
        })
    }

    /**
     * When logged in, the risk level is fetched before the project so the button label can use it.
     * When logged out, only the project loads and riskLevel keeps its previous value (null if
     * never set).
     */
    private fun reload() {
        if (JimuboxEnv.getIsLogin()) {
            refreshRiskLevel()
        } else {
            getProject()
        }
    }

    /**
     * 获取项目的详情
     */
    private fun getProject() {
        detailViewModel.getMarsDetail(projectId.toString()).observe(this, object : Observer<ApiResponse<MarsItem>> {
            override fun onChanged(response: ApiResponse<MarsItem>?) {
                // Stops the refresh animation on every response, success or failure.
                binding.pullList.stopRefresh()
                if (response != null && response.code == 200) {
                    marsItem = response.data
                    binding.item = response.data
                    childBinding.item = response.data
                    // Assumes that a 200 response always carries data.
                    setData(response.data!!)
                    // Runs after marsItem is assigned, because the status is computed from it.
                    setBtnInverstStatus()
                } else {
                    Toast.makeText(this@MarsDetailActivity, response?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     *风险等级
     */
    private fun refreshRiskLevel() {
        openViewModel.checkRiskLevel(BigDecimal.ZERO.toString(), 40.toString()).observe(this, object : Observer<ApiResponse<CheckRiskEvaluateLevel>> {
            override fun onChanged(response: ApiResponse<CheckRiskEvaluateLevel>?) {
                if (response != null && response.code == 200) {
                    riskLevel = response.data
                    // The project is fetched only after the risk level succeeds. On failure the
                    // refresh stops and the project is not loaded.
                    getProject()
                } else {
                    binding.pullList.stopRefresh()
                    Toast.makeText(this@MarsDetailActivity, response?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun setData(item: MarsItem) {
        MiscUtils.setSplitText(
                childBinding.txtProjectRate,
                childBinding.txtProjectRateExtra,
                childBinding.item!!.displayInterestRate)

        // Percentage is rounded down, for example 2500 invested of 10000 gives 250000 / 10000 =
        // 25. A zero amount skips the division and leaves 0, and any result over 100 is capped at
        // 100.
        var bidProgress = 0
        if (item.amount.compareTo(BigDecimal.ZERO) != 0) {
            bidProgress = MoneyFormat.divideToInt(item.investmentedAmount.multiply(BigDecimal("100")).divide(item.amount, 0, BigDecimal.ROUND_DOWN), 0)
        }
        if (bidProgress > 100) bidProgress = 100
        childBinding.projectProgress.setProgress(bidProgress)
        childBinding.txtBidProgress.text = bidProgress.toString()

        setCenterText(item.projectCategoryDesc)
        // A null or empty evaluation result falls back to the "稳健型" label.
        val riskTips = if (item.riskEvaluateResult.isNullOrEmpty()) "稳健型" else item.riskEvaluateResult
        findViewById<TextView>(R.id.risk_tips).text = String.format(getString(R.string.mars_risk_tips), riskTips)
        findViewById<TextView>(R.id.risk_tips).visibility = View.VISIBLE
    }

    /**
     * 设置按钮多态
     */
    private fun setBtnInverstStatus() {
        if (marsItem == null) return

        // The status is derived from the item's status, amounts, server time and allowed-invest
        // time. Cases 0 and 1 may enable the button; 2 to 4 disable it.
        investStatus = CheckRiskDataConstant.getProjectStatus(marsItem!!.status, marsItem!!.amount, marsItem!!.investmentedAmount, marsItem!!.now, marsItem!!.allowInvestAt)
        when (investStatus) {
            0 -> {
                // 已做风险测评但未开通风险出借
                if (riskLevel !=null && riskLevel!!.doneRiskEvaluate && !riskLevel!!.openRiskInvest) {
                    setBtnInverst(true, getString(R.string.risk_submit_open_risk))
                    return
                }
                setBtnInverst(true, "立即出借")
            }
            1 -> {
                // A project exactly at full amount disables the button even in status 1.
                if (marsItem!!.investmentedAmount.compareTo(marsItem!!.amount) == 0) {//100%满了
                    setBtnInverst(false, "立即出借")
                    return
                }

                // 已做风险测评但未开通风险出借
                if (riskLevel !=null && riskLevel!!.doneRiskEvaluate && !riskLevel!!.openRiskInvest) {
                    setBtnInverst(true, getString(R.string.risk_submit_open_risk))
                    return
                }

                setBtnInverst(true, "立即出借")
            }
            // Any other status value leaves the button as it was.
            2, 3, 4 -> setBtnInverst(false, "立即出借")
        }
    }

    private fun showAccountDialog() {
        // Reads the mobile number with !!, so basic info must be present, which the preceding
        // login checks rely on.
        val telNo = JimuboxEnv.getBasicInfo()!!.mobile
        // The popup is built once and reused, so its callback and phone number come from the first
        // creation.
        if (smsPopWindow == null) {
            smsPopWindow = BaseSMSPopWindow(this, telNo, object : BaseSMSPopWindow.OnButtonClickLisenter {
                override fun onClicked(code: String) {
                    showLoadingDialog()
                    // The loading dialog shown here is dismissed in openMarsInvest's observer on
                    // every response.
                    openMarsInvest(code)
                }
            }, TAG, SMSCodeEnum.JIMUSmsCodeTypeMarsOpen.value)
        }
        smsPopWindow!!.show(findViewById(R.id.layoutBtn))
    }


    /**
     * 开通投资标的
     */
    private fun openMarsInvest(code: String) {
        openViewModel.submitOpen(code).observe(this, object : Observer<ApiResponse<String>> {
            override fun onChanged(response: ApiResponse<String>?) {
                dismissLoadingDialog()
                if (response != null && response.code == 200) {
                    // On success only the button is reset to the invest label; riskLevel is not
                    // changed here.
                    setBtnInverst(true, "立即出借")
                    Toast.makeText(this@MarsDetailActivity, response.data, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this@MarsDetailActivity, response?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Sets the enabled state and the text together on the bottom view found by id.
     */
    private fun setBtnInverst(status: Boolean, message: String) {
        findViewById<JimuboxBottomView>(R.id.btnInverst).setOneButtonEnable(status)
        findViewById<JimuboxBottomView>(R.id.btnInverst).setOneButtonText(message)
    }

    private fun startMarsInvest() {
        startActivity(
            Intent(this@MarsDetailActivity, MarsInvestActivity::class.java).apply {
                putExtra("MarsItem", marsItem)
                // Always passes false here, while the detail screen forwards the routed
                // fromHomePage value.
                putExtra("fromHomePage", false)
                putExtra("CheckOwnRisk", riskLevel)
            }
        )
    }

    /**
     * Runs only when logged in and after an invest attempt. It clears the flag once the card check
     * passes.
     */
    override fun onResume() {
        super.onResume()
        if (JimuboxEnv.getIsLogin()) {
            if (needCheckUserStatus) {
                val userInfo = JimuboxEnv.getUserInfo()
                userInfo?.let {
                    needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this, it, 0)
                }
            }
        }
    }
}
