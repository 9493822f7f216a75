/*
 * Shows one held self-risk investment. onCreate reads the "investmentID" extra, wires the
 * repayment and contract rows, then starts the load. A result with code 200 and data is kept in
 * item and written into nine text views; any other result has its message toasted. The repayment
 * row needs only the id, while the contract row waits for the loaded holding.
 */
package com.lr.jimuboxmobile.module.mars.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.viewmodel.InvestDetailVM

/**
 * 自担风险出借详情：一笔持有的出借，进入它的回款计划和协议
 */
@Route(path = "/mars/InvestDetail")
class MarsInvestDetailActivity : BaseActivity() {
    private lateinit var investDetailVM: InvestDetailVM
    private var investmentID: String? = null
    private var item: HoldingProjectItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mars_invest_detail_layout)
        setCenterText(getString(R.string.mars_invest_detail_title))
        investDetailVM = ViewModelProviders.of(this, mViewModelFactory).get(InvestDetailVM::class.java)
        // Null when the extra is absent; loadDetail then sends the text "null", since it calls
        // toString() on the nullable value.
        investmentID = intent.getStringExtra("investmentID")

        findViewById<View>(R.id.repayment_layout).setOnClickListener {
            // Taps that ActivityUtils.isFastClick reports as fast are dropped.
            if (!ActivityUtils.isFastClick()) {
                // The repayment page gets the investment id under the key "marsId".
                ARouter.getInstance().build("/mars/repayment").withString("marsId", investmentID).navigation()
            }
        }
        // The contract page needs the loaded holding, so taps before it arrives do nothing.
        findViewById<View>(R.id.contract_layout).setOnClickListener {
            if (!ActivityUtils.isFastClick() && item != null) {
                ARouter.getInstance().build("/mars/Contract").withSerializable("item", item).navigation()
            }
        }
        loadDetail()
    }

    private fun loadDetail() {
        // observe ties the callback to this activity's lifecycle, so no result reaches views after
        // the activity is destroyed.
        investDetailVM.getInvestDetail(investmentID.toString()).observe(this, Observer<ApiResponse<HoldingProjectItem>> { response ->
            if (response != null && response.code == 200 && response.data != null) {
                // item is set before setData, so from here the contract row opens the page.
                item = response.data
                setData(response.data)
            } else {
                // For a null response the message passed on is null.
                ToastUtils.show(this, response?.message)
            }
        })
    }

    /**
     * Each call finds the views by id again; amounts go through MoneyFormat.formatAmountDefault
     * and the other fields show the holding's text as is.
     */
    private fun setData(item: HoldingProjectItem) {
        findViewById<TextView>(R.id.project_name).text = item.projectDisplayName
        findViewById<TextView>(R.id.invest_amount).text = MoneyFormat.formatAmountDefault(item.amount)
        findViewById<TextView>(R.id.hold_amount).text = MoneyFormat.formatAmountDefault(item.holdAmount)
        findViewById<TextView>(R.id.project_rate).text = item.rateString
        findViewById<TextView>(R.id.repaid_amount).text = MoneyFormat.formatAmountDefault(item.haveRepaidAmount)
        findViewById<TextView>(R.id.not_repaid_amount).text = MoneyFormat.formatAmountDefault(item.notRepaymentAmount)
        findViewById<TextView>(R.id.repayment_desc).text = item.repaymentDesc
        findViewById<TextView>(R.id.remain_days).text = item.remainMaturityDaysString
        findViewById<TextView>(R.id.end_date).text = item.endDate
    }
}
