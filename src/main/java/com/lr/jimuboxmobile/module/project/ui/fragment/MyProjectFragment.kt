/*
 * Lists the user's investments for one status, chosen by type: 0, 1 and any other value map to the
 * server statuses Repayment, InBid and Finished. newInstance must set the arguments before
 * initView reads type and isMars, and only then is the adaptor built with the matching status.
 * loadData fetches the first 20 items, with isMars choosing both the request and the detail route
 * for row taps. In edit mode the host MyProjectActivity drives selection through setAllEdit, and
 * onAllCheckChanged reports the selected total back to it.
 */
package com.lr.jimuboxmobile.module.project.ui.fragment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.adapter.MyProjectAdaptor
import com.lr.jimuboxmobile.module.project.model.MyProjectData
import com.lr.jimuboxmobile.module.project.ui.MyProjectActivity
import com.lr.jimuboxmobile.module.project.viewmodel.MyProjectListRepostory
import java.math.BigDecimal

/**
 * 我的出借中的一页：持有中、进行中或已结束
 */
class MyProjectFragment : BaseFragment() {

    private var type = 0
    private var isMars = false
    private val take = 20
    private var data = arrayListOf<HoldingProjectItem>()
    private lateinit var adaptor: MyProjectAdaptor
    private lateinit var listView: ListView
    private lateinit var statusView: DataStatusView
    private val repostory = MyProjectListRepostory()
    private var editModeEnable = true

    /**
     * Sets the arguments on this same instance and returns it, so it must run before the fragment
     * is attached and initView reads them.
     */
    fun newInstance(type: Int, isMars: Boolean): MyProjectFragment {
        val args = Bundle()
        args.putInt("type", type)
        args.putBoolean("isMars", isMars)
        arguments = args
        return this
    }

    /**
     * 服务端的出借状态：0 持有中，1 进行中，2 已结束
     */
    private val status: String
        get() = when (type) {
            0 -> "Repayment"
            1 -> "InBid"
            else -> "Finished"
        }

    override fun getLayoutId(): Int = R.layout.my_project_fragment_layout

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        type = arguments?.getInt("type") ?: 0
        isMars = arguments?.getBoolean("isMars") ?: false
        val view = inflater.inflate(getLayoutId(), container, false)
        listView = view.findViewById(R.id.listView)
        statusView = view.findViewById(R.id.statusView)
        // status is read here, after type was set from the arguments, so the adaptor gets this
        // page's status.
        adaptor = MyProjectAdaptor(inflater.context, data, status, this)
        listView.adapter = adaptor
        // position indexes data directly, the same list that loadData's observer refills.
        listView.setOnItemClickListener { _, _, position, _ ->
            ARouter.getInstance().build(if (isMars) "/mars/InvestDetail" else "/myProject/invest_detail")
                    .withString("investmentID", data[position].investmentID.toString())
                    .navigation()
        }
        return view
    }

    override fun afterOnCreate() {
        loadData()
    }

    private fun loadData() {
        // Both requests ask for page 1 with take items and this page's status; the remaining
        // arguments are passed as zero or empty.
        val result: LiveData<JMHttpResult<MyProjectData>> = if (isMars) {
            repostory.getMyProjectMarsList(1, take, 0, 0, 0, 0, 0, 0, status, 0)
        } else {
            repostory.getMyProjectList(1, take, "", 0, 0, 0, 0, 0, 0, 0, status, 0)
        }
        result.observe(this, Observer {
            if (it == null) return@Observer
            if (it.code == 200) {
                // The list handed to the adaptor is cleared and refilled in place rather than
                // replaced, and the response's now is given to the adaptor before the redraw.
                data.clear()
                data.addAll(it.data.items)
                adaptor.now = it.data.now
                adaptor.notifyDataSetChanged()
                // An empty result shows statusView with the empty text and status 2; a non-empty
                // one hides it again.
                if (data.isEmpty()) {
                    statusView.visibility = View.VISIBLE
                    statusView.setEmptyStr("暂无记录")
                    statusView.status = 2
                } else {
                    statusView.visibility = View.GONE
                }
            } else {
                // Any code other than 200 only shows the message, and the current list stays as it
                // was.
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun setLoadAll(loadAll: Boolean) {
        // isAdded guards the reload, because loadData observes with this fragment as owner.
        if (loadAll && isAdded) {
            loadData()
        }
    }

    fun setSetEditModeEnable(enable: Boolean) {
        editModeEnable = enable
    }

    fun setSetEditMode(editMode: Boolean) {
        // Edit mode turns on only when it is requested and also enabled through
        // setSetEditModeEnable.
        adaptor.setEditMode(editMode && editModeEnable)
    }

    /**
     * 全选或全不选可转让的项目
     */
    fun setAllEdit(checked: Boolean) {
        // Only rows with canCreditAssign get their checked flag set; the totals are recomputed
        // afterwards.
        adaptor.setAllChecked(true, checked, true, data.size)
        for (item in data) {
            if (item.canCreditAssign) item.checked = checked
        }
        onAllCheckChanged(checked)
    }

    /**
     * 勾选变化后更新页面底部的已选金额与全选状态
     */
    fun onAllCheckChanged(checked: Boolean) {
        // Sums holdAmount over checked transferable rows, and any unchecked transferable row
        // clears allChecked. Example: rows of 100 checked, 50 unchecked and 30 not transferable
        // give a total of 100 and allChecked false. With no transferable rows, allChecked stays
        // true, so the select status equals checked.
        var total = BigDecimal.ZERO
        var allChecked = true
        for (item in data) {
            if (!item.canCreditAssign) continue
            if (item.checked) total = total.add(item.holdAmount) else allChecked = false
        }
        (activity as? MyProjectActivity)?.let {
            it.setAllSelectAmount(MoneyFormat.formatAmountDefault(total))
            it.setSelectStatus(allChecked && checked)
        }
    }

    fun onPayPlanClicked(type: String, investmentID: String) {
        openProjectPayPlan(investmentID)
    }

    fun openProjectPayPlan(investmentID: String) {
        ARouter.getInstance().build("/project/payPlan").withString("investmentID", investmentID).navigation()
    }

    /**
     * 协议：债转买入的看转让协议，其余看借款协议
     */
    fun onAgreementType(type: String, projectID: String, investmentID: String, isAssign: Boolean) {
        // An assign purchase formats investmentID into the assign contract path; otherwise
        // projectID goes into the project contract path. Both paths sit under
        // Domain.getContract().
        val url = if (isAssign) {
            Domain.getContract() + ContractApis.assignContractPath().format(investmentID)
        } else {
            Domain.getContract() + ContractApis.projectContractPath().format(projectID)
        }
        val title = getString(if (isAssign) R.string.contract_assign else R.string.contract_project)
        ARouter.getInstance().build("/common/activity").withString("activity", url).withString("title", title).navigation()
    }

    fun openInvestList(investmentID: String) {
        ARouter.getInstance().build("/myProject/original_invests").withString("investmentID", investmentID).navigation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result, whatever its codes, reloads the list while the fragment is
        // attached.
        if (isAdded) {
            loadData()
        }
    }
}
