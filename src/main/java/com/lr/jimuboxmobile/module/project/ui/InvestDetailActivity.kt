/*
 * Shows one investment loaded by investmentID and routes taps to related screens. onCreate binds
 * the layout, gets the view model, wires four click handlers, then observes the detail result. A
 * 200 code stores the data both in a field and in the binding, and any other code shows the server
 * message. The project-detail and contract handlers do nothing until that data has arrived, while
 * the repayment-plan and original-investment handlers need only the id.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.databinding.InvestDetailActivityBinding
import com.lr.jimuboxmobile.module.project.viewmodel.InvestDetailVM

/**
 * 一笔出借的详情：项目、回款计划、协议与债权的原始投资
 */
@Route(path = "/myProject/invest_detail")
class InvestDetailActivity : BaseActivity() {

    /**
     * The generated injector keeps this empty default when the intent has no such extra, so
     * requests then go out with an empty id.
     */
    @Autowired(name = "investmentID")
    @JvmField
    var investmentID: String = ""

    private lateinit var binding: InvestDetailActivityBinding
    private lateinit var investDetailVM: InvestDetailVM
    /**
     * Null until a 200 response arrives. The project and contract handlers read it for the project
     * id and the assignment flag, and do nothing while it is null.
     */
    private var item: HoldingProjectItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.invest_detail_activity_layout)
        setCenterText(R.string.invest_detail_title)
        investDetailVM = ViewModelProviders.of(this, mViewModelFactory).get(InvestDetailVM::class.java)
        findViewById<View>(R.id.projectDetailLayout).setOnClickListener {
            item?.let {
                ARouter.getInstance().build("/project/detail").withString("projectId", it.projectID.toString()).navigation()
            }
        }
        findViewById<View>(R.id.repaymentLayout).setOnClickListener {
            ARouter.getInstance().build("/project/payPlan").withString("investmentID", investmentID).navigation()
        }
        findViewById<View>(R.id.invest_record_text).setOnClickListener {
            ARouter.getInstance().build("/myProject/original_invests").withString("investmentID", investmentID).navigation()
        }
        findViewById<View>(R.id.contractProjectLayout).setOnClickListener {
            item?.let {
                // An assigned investment formats its contract path template with the investment
                // id; any other investment uses the project id. The title string follows the same
                // flag.
                val url = if (it.isAssign) Domain.getContract() + ContractApis.assignContractPath().format(investmentID)
                else Domain.getContract() + ContractApis.projectContractPath().format(it.projectID.toString())
                ARouter.getInstance().build("/common/activity").withString("activity", url)
                        .withString("title", getString(if (it.isAssign) R.string.contract_assign else R.string.contract_project))
                        .navigation()
            }
        }
        investDetailVM.getInvestDetail(investmentID).observe(this, Observer {
            // A null emission is ignored and leaves the current item and binding unchanged.
            if (it == null) return@Observer
            if (it.code == 200) {
                item = it.data
                binding.item = it.data
            } else {
                showTips(it.message)
            }
        })
    }
}
