/*
 * Shows the repayment plan of one investment in a list, loaded through ProjectPayPlayVM. onCreate
 * gets the view model, sets up the title bar and the list, and then calls loadPlan. loadPlan keeps
 * the response in fundRepaymentV2 and its items in repayments, and passes the items to the
 * adapter. The title bar's right-hand button reads both fields to scroll the list to today's
 * entry. Pulling to refresh stays off until the first response arrives, and after that each pull
 * calls loadPlan again.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.adapter.PayPlanListAdapter
import com.lr.jimuboxmobile.module.project.model.FundRepayment
import com.lr.jimuboxmobile.module.project.model.InvestActions
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectPayPlayVM
import kotlinx.android.synthetic.main.activity_project_pay_plan.*

/**
 * 项目投资的回款计划
 */
@Route(path = "/project/payPlan")
class ProjectPayplanActivity : BaseActivity() {

    // loadPlan dereferences this with !!, so it must be set before onCreate reaches loadPlan, or
    // that call throws.
    @Autowired(name = "investmentID")
    @JvmField
    var investmentID: String? = null

    private var payPlanListAdapter: PayPlanListAdapter? = null
    // Null until a successful response arrives. Before that, repayments is still empty, so the
    // today button never reaches the !! on its now field.
    private var fundRepaymentV2: FundRepayment? = null
    private var footerView: View? = null
    private lateinit var mProjectVM: ProjectPayPlayVM

    // Starts as an empty list so that initView can hand the adapter a non-null list. loadPlan
    // replaces it with the response's items.
    private var repayments: MutableList<InvestActions>? = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_pay_plan)
        mProjectVM = ViewModelProviders.of(this,mViewModelFactory).get(ProjectPayPlayVM::class.java)

        initTitleBar()
        initView()
        loadPlan()
    }

    protected fun initTitleBar() {
        setCenterText(R.string.title_activity_project_pay_plan)
        setRightText(R.string.now_day)

        setRightTextListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Stays -1 when nothing matches, so the increment below selects position 0, the
                // top of the list.
                var todayIndex = -1
                if (repayments != null) {
                    if (repayments?.size!! > 0) {
                        for (i in 0 until repayments!!.size) {
                            // The first pass looks for an item dated on the same calendar day as
                            // the server's now. With three items where only the second matches,
                            // todayIndex becomes 1 and the selection becomes 2.
                            if (DateUtils.daysBetweenWithFormat(fundRepaymentV2!!.now,repayments!![i].itemDate,DateUtils.dayFormat)==0) {
                                todayIndex = i
                                break
                            }
                        }

                        if (todayIndex == -1) {
                            // If no item falls on today, the second pass picks the first item for
                            // which diffIsoSeconds(now, itemDate) is zero or less.
                            for (i in 0 until repayments!!.size) {
                                val diffInt = DateUtils.diffIsoSeconds(fundRepaymentV2!!.now,repayments!![i].itemDate)

                                if (diffInt <=0) {
                                    todayIndex = i
                                    break
                                }

                            }
                        }
                        // list positions are shifted by one relative to the item index
                        todayIndex++
                        listPayPlan.setSelection(todayIndex)
                    }
                }
            }
        })
    }

    private fun initView() {
        val mContext = this
        // The footer is hidden until a non-empty plan has loaded.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.project_pay_plan_footer, null)
        footerView?.visibility = View.GONE
        listPayPlan.addFooterView(footerView)

        payPlanListAdapter = PayPlanListAdapter(mContext, repayments!!)
        listPayPlan.adapter = payPlanListAdapter
        // Both pull gestures start disabled. loadPlan turns refresh on once any response has
        // arrived.
        listPayPlan.setPullLoadEnable(false)
        listPayPlan.setPullRefreshEnable(false)
        listPayPlan.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                loadPlan()
            }

            override fun onCancel() {

            }
        })
    }

    fun loadPlan() {
        showTitleProgress()
        // Each call registers a new observer, bound to this activity's lifecycle, on the LiveData
        // that getProjectPayPlan returns.
        mProjectVM.getProjectPayPlan(investmentID!!).observe(this, Observer {
            dismissTitleProgress()
            if (it != null && it.code == 200) {
                fundRepaymentV2 = it.data
                fundRepaymentV2?.let {
                    if (it != null) {
                        // If the response has no items list, the previous list is kept.
                        repayments = it.items ?: repayments
                        if (repayments != null) {
                            if (repayments!!.size > 0) {
                                statusView.visibility = View.GONE
                                payPlanListAdapter!!.updateAdapter(repayments!!)

                                footerView!!.visibility = View.VISIBLE
                            } else {
                                // On an empty list, the status view shows the empty text with
                                // status 2, and the footer stays hidden.
                                statusView.setEmptyStr("暂无记录")
                                statusView.status = 2
                            }
                        }
                    }
                }
                // Both branches turn pull-to-refresh on and stop the refresh indicator.
                listPayPlan.setPullRefreshEnable(true)
                listPayPlan.stopRefresh()
            } else {
                listPayPlan.setPullRefreshEnable(true)
                listPayPlan.stopRefresh()
                // A toast appears only when the message is non-empty. A null result ends with no
                // toast.
                if (!StringUtils.isEmpty(it?.message)) {
                    ToastUtils.show(this, it?.message)
                }
            }
        })
    }
}
