/*
 * Shows one credit assignment. The screen takes its id, repayment text and per-ten-thousand
 * interest from route extras and fills the static labels. It then asks CreditAssignDetailVM for
 * the record and binds it into the pull-to-refresh container, whose refresh reruns the same
 * loader. The invest button runs a chain of gates (login, user status, invest permission,
 * bank-card binding, risk check) before routing to the invest page. needCheckUserStatus carries a
 * pending card-binding check into onResume. creditAssignItem stays uninitialized until the first
 * successful load, so its readers test isInitialized first.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem
import com.lr.jimuboxmobile.module.creditassign.databinding.ActivityAssignDetailLayoutBinding
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignDetailMainLayoutBinding
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignDetailVM
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/creditAssign/detail")
class CreditAssignDetailActivity : BaseActivity() {

    lateinit private var viewModel: CreditAssignDetailVM
    lateinit private var userVM: UserVM

    private lateinit var binding: ActivityAssignDetailLayoutBinding
    lateinit private var contentBinding: CreditAssignDetailMainLayoutBinding

    /**
     * Stays 0 when the extra is absent. The loader asserts it is non-null with !!.
     */
    @Autowired(name = "creditAssignID")
    @JvmField
    var creditAssignId: Long? = 0L

    @Autowired(name = "repaymentDesc")
    @JvmField
    var repaymentDesc: String? = null

    @Autowired(name = "TenThousandPerInterest")
    @JvmField
    var tenThousandPerInterest: String? = null

    /**
     * Set only by a successful load. Click handlers check isInitialized, so taps made before that
     * do nothing.
     */
    private lateinit var creditAssignItem: CreditAssignItem

    /**
     * True while a user-status or card-binding check is still pending. onResume then reruns the
     * card-binding check when the user comes back to this screen.
     */
    private var needCheckUserStatus: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(CreditAssignDetailVM::class.java)
        userVM = ViewModelProviders.of(this, mViewModelFactory).get(UserVM::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_assign_detail_layout)
        val view = binding.root


        // Inflated with no parent because pullList hosts it through addContentView.
        contentBinding = DataBindingUtil.inflate(LayoutInflater.from(view.context), R.layout.credit_assign_detail_main_layout, null, false)

        binding.pullList.addContentView(contentBinding.root)

        contentBinding.payWay.text = repaymentDesc
        contentBinding.wfsy.text = MoneyFormat.formatAmountFromString(tenThousandPerInterest)

        // onCancelClicked only installs listeners; onQuitClicked starts the first load.
        onCancelClicked()

        onQuitClicked()
    }

    /**
     * Fetches the detail for creditAssignId and binds it into both bindings. Each call registers
     * an observer on the LiveData the view model returns. Success and failure both stop the
     * refresh spinner. Only a non-null response with code 200 counts as success; otherwise the
     * response message, which may be null, is toasted.
     */
    private fun onQuitClicked() {
        viewModel.getCreditAssignDetail(creditAssignId!!).observe(this, Observer {
            if (it != null && it.code == 200) {
                binding.pullList.stopRefresh()
                creditAssignItem = it.data
                binding.creditAssignItem = it.data
                contentBinding.item = it.data

                // The progress bar and its label show the same capped integer percentage.
                val investProgress = getProgress(it.data)
                contentBinding.projectProgress.progress = investProgress
                contentBinding.txtBidProgress.text = investProgress.toString()

                MiscUtils.setAmountText(it.data.amount, contentBinding.amount, contentBinding.amountLab, this@CreditAssignDetailActivity)
                MiscUtils.setAmountText(it.data.fairAmount, contentBinding.fairAmount, contentBinding.fairAmountLab, this@CreditAssignDetailActivity)
                MiscUtils.setAmountText(it.data.sellAmount, contentBinding.sellAmount, contentBinding.sellAmountLab, this@CreditAssignDetailActivity)

                // The page title is the result of MiscUtils.firstWord on the project display name.
                setCenterText(MiscUtils.firstWord(it.data.projectDisplayName))

                statistics(it.data)
            } else {
                binding.pullList.stopRefresh()
                Toast.makeText(this@CreditAssignDetailActivity, it?.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reports remaining days, the original annual rate and the discount rate to analytics. Only
     * the discount rate has its percent sign put back. Any exception is swallowed and the event is
     * skipped.
     */
    private fun statistics(item: CreditAssignItem) {
        try {
            val map = HashMap<String, String>()
            map.put("剩余天数", item.remainMaturityDays.toString())
            map.put("原标年化", MoneyFormat.removePercentSign(DecimalUtils.formatRate(item.interestRate)))
            map.put("折让比例", "${MoneyFormat.removePercentSign(DecimalUtils.formatRate(item.discountRate))}%")
            Analytics.onEvent(this, AnalyticsEvent.CREDIT_ASSIGN_DETAIL, map)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Takes the ratio investmentedAmount / amount from MoneyFormat.divideAmountsScaleOne,
     * multiplies it by 100 and truncates it. A ratio of 0.25 gives 25. A ratio of 1.2 would give
     * 120, which is capped at 100.
     */
    private fun getProgress(t: CreditAssignItem): Int {
        val progress = MoneyFormat.multiplyAmounts(MoneyFormat.divideAmountsScaleOne(t.investmentedAmount!!, t.amount!!, 2), MoneyFormat.ONE_HUNDRED).toInt()
        return if (progress > 100) 100 else progress
    }

    private fun onCancelClicked() {
        // A pull-to-refresh reruns the same loader.
        binding.pullList.setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                onQuitClicked()
            }
        })

        binding.btnInvest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps that ActivityUtils.isFastClick flags as too fast are ignored.
                if (!ActivityUtils.isFastClick()) {
                    // When not logged in, opens login with the from value 1232, logs the event and
                    // stops. needCheckUserStatus is left unchanged in this case.
                    if (!JimuboxEnv.getIsLogin()) {
                        ARouter.getInstance()
                                .build("/common/login")
                                .withInt("from", 1232)
                                .navigation()
                        Analytics.onEvent(application, AnalyticsEvent.CREDIT_ASSIGN_INVEST_LOGIN)
                        return
                    }
                    // Set before the status check, so if that check leaves this screen, onResume
                    // still reruns the card check on return.
                    needCheckUserStatus = true
                    if (!CheckUserStatus.checkUserStatus(this@CreditAssignDetailActivity)) return

                    val userDetailInfo = JimuboxEnv.getBasicInfo() ?: return
                    // Only userInvestEnable == 1 may invest. Any other value shows
                    // userInvestEnableCause instead.
                    if (userDetailInfo.userInvestEnable != 1) {
                        showBorrowUserInvestDialog(userDetailInfo.userInvestEnableCause)
                        return
                    }
                    // The flag stays true while the card check fails, which keeps the onResume
                    // recheck armed. When the check passes, the flag clears and the risk check
                    // follows.
                    needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this@CreditAssignDetailActivity, userDetailInfo, 0)
                    if (needCheckUserStatus) return

                    // A positive risk result opens the invest page with this item's
                    // creditAssignID. A negative result toasts the returned message.
                    checkRiskClicked(BigDecimal.ZERO, 0, object : OnCheckRiskLisenter {
                        override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                            if (!this@CreditAssignDetailActivity::creditAssignItem.isInitialized) return
                            ARouter.getInstance().build("/creditAssign/invest").withLong("creditAssignId", creditAssignItem.creditAssignID!!).navigation()
                        }

                        override fun onCheckNegative(model: String) {
                            ToastUtils.show(this@CreditAssignDetailActivity, model)
                        }
                    })

                }
            }
        })

        // Opens the underlying project's detail page with projectID passed as a string.
        contentBinding.detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!this@CreditAssignDetailActivity::creditAssignItem.isInitialized) return
                ARouter.getInstance().build("/project/detail")
                        .withString("projectId", creditAssignItem.projectID.toString())
                        .navigation()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reruns the card-binding check after returning from a flow started by the invest button.
        // The flag clears once the check passes, so later resumes skip it. If basic info is null,
        // the flag stays set.
        if (JimuboxEnv.getIsLogin() && needCheckUserStatus) {
            val userAssertInfo = JimuboxEnv.getBasicInfo()
            if (userAssertInfo != null) {
                needCheckUserStatus = !CheckRiskDataConstant.checkUserBindCardStatus(this, userAssertInfo, 0)
            }
        }
    }
}
