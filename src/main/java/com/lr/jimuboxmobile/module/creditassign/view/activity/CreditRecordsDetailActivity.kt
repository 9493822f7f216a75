/*
 * Shows the details of one credit-assignment record. onCreate builds the screen, and refreshData
 * then loads the record for the id passed in the intent, through the view model's LiveData. A
 * successful response is stored in record, and initData copies its fields into the views. The
 * pull-to-refresh listener and the sell-detail button both act on that shared record. Both need it
 * to be set by a loaded response before they do anything useful.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignRecordsVM
import kotlinx.android.synthetic.main.credit_records_detail_layout.*
import kotlinx.android.synthetic.main.credit_records_detail_main_layout.*

/**
 * 转让记录列表详情页面
 */
@Route(path = "/creditAssign/recordDetail")
class CreditRecordsDetailActivity :BaseActivity(){
    private var record: CreditRecords? = null
    private var creditAssignId: String?=null
    // Holds the server's current time from the last loaded record, used as one end of the day
    // count.
    private var Now: String? = null
    lateinit var creditAssignRecordsVM: CreditAssignRecordsVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.credit_records_detail_main_layout)

        val centerText = getString(R.string.credit_assign_detail_title)
        setCenterText(centerText)

        // The view model is scoped to this activity, so it is kept across configuration changes.
        creditAssignRecordsVM=ViewModelProviders.of(this,mViewModelFactory).get(CreditAssignRecordsVM::class.java)

        // The detail layout is placed inside the pull-to-refresh container, so it scrolls and can
        // be pulled. Its views are only usable after this step, and initData writes to them.
        val contentView = layoutInflater.inflate(R.layout.credit_records_detail_layout, null)
        pull_list.addContentView(contentView)
        creditAssignId = intent.getStringExtra("creditAssignId")
        // record starts as null, so on first creation this falls through to the id check.
        if (record != null) {
            initData()
        } else if (!TextUtils.isEmpty(creditAssignId)) {
            refreshData()
        }
        initLisenter()
        Analytics.onEvent(applicationContext,"APP-进入转让记录页")
    }

    private fun initData() {
        project_name.text = record!!.ProjectDisplayName
        pay_way.text = record!!.RepaymentDesc
        pay_way.setVisibility(View.VISIBLE)
        interest.text = MoneyFormat.formatPercentTrimOneZero(record!!.InterestRate)
        val nowTime = record?.Now
        // The day count is updated only when the record carries a server time. Otherwise it keeps
        // its previous text.
        if (!TextUtils.isEmpty(nowTime)) {
            Now = nowTime
            day.text = DateUtils.daysBetweenWithFormat(Now, record!!.InvestBeginAt, DateUtils.isoMinuteFormat).toString()
        }
        remain.text = record!!.RemainMaturityDays.toString()
        amount.text = MoneyFormat.formatAmountDefault(record!!.Amount)
        invest_amount.text = MoneyFormat.formatAmountDefault(record!!.InvestedAmount)
        sell_amount.text = MoneyFormat.formatAmountDefault(record!!.SellAmount)
        sold_amount.text = MoneyFormat.formatAmountDefault(record!!.FactSoldAmount)
        discount_amount.text = MoneyFormat.formatAmountDefault(record!!.FactDiscountAmount)
        service_fee.text = MoneyFormat.formatAmountDefault(record!!.PaidServiceFee)
    }

    private fun initLisenter() {
        pull_list.setPullRefreshEnable(true)
        pull_list.setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                refreshData()
            }
        })
        credit_sell_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A rapid repeat tap returns early, so the route is not opened twice.
                if (ActivityUtils.isFastClick()) {
                    return
                }
                // Before a record has loaded, the tap does nothing.
                if (record != null)
                    ARouter.getInstance().build("/project/invest/list").withString("creditAssignId", record!!.CreditAssignID.toString()).navigation()
            }
        })
    }

    private fun refreshData() {
        showLoadingDialog()
        // The observer is tied to this activity's lifecycle, so no updates are delivered after it
        // is destroyed.
        creditAssignRecordsVM.getCreditRecordDetail(creditAssignId!!).observe(this, object : Observer<ApiResponse<CreditRecords>> {
            override fun onChanged(recordResp: ApiResponse<CreditRecords>?) {
                // Only code 200 counts as success. Both branches close the loading dialog and stop
                // the refresh indicator.
                if (recordResp != null && recordResp.code == 200) {
                    dismissLoadingDialog()
                    pull_list.stopRefresh()
                    record = recordResp.data
                    initData()
                } else {
                    dismissLoadingDialog()
                    pull_list.stopRefresh()
                    // On failure the previous record and views are kept, and only the server
                    // message is shown.
                    ToastUtils.show(this@CreditRecordsDetailActivity, recordResp?.message)
                }
            }
        })
    }
}
