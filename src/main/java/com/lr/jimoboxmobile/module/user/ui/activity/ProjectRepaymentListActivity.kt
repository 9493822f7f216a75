/*
 * Shows a pull-to-refresh list of repayment plans for one date. The router injects date, isVenus
 * and accountID, and these decide which request ProjectRepaymentListVM makes. onCreate sets the
 * title and export button, then builds the list and click routing, then starts the first load.
 * Refreshing repeats that load. Both request paths end in dealData, which replaces dataList and
 * hands it to the adapter. The export button fetches the server time, turns it into a day string
 * and opens the export route with it.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentListData
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData
import com.lr.jimoboxmobile.module.user.ui.adapter.ProjectRepaymentListAdapter
import com.lr.jimoboxmobile.module.user.viewmodel.ProjectRepaymentListVM
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.ServiceTime
import com.lr.jimuboxmobile.lib.common.viewmodel.ServiceTimeVM
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.project_repayment_list_layout.*

@Route(path = "/repayment/p2p")
class ProjectRepaymentListActivity: BaseActivity() {

    // If this is null, no list request is ever made, and the list keeps the adapter's empty state.
    @JvmField
    @Autowired(name = "date")
    var date:String? = null

    // When true, the title uses the Venus string and the load uses the Venus request, which also
    // needs accountID.
    @JvmField
    @Autowired(name = "isVenus")
    var isVenus = false

    // Only the Venus request reads this, and it force-unwraps it. A Venus route without accountID
    // throws at load time.
    @JvmField
    @Autowired(name = "accountID")
    var accountID:String? = null

    private lateinit var listVM: ProjectRepaymentListVM
    private lateinit var serviceTimeVM: ServiceTimeVM
    private var adapter: ProjectRepaymentListAdapter? = null
    // One list shared by the adapter and the item click listener, which indexes it by position.
    private val dataList = ArrayList<ProjectRepaymentPlansData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.project_repayment_list_layout)

        listVM = ViewModelProviders.of(this, mViewModelFactory).get(ProjectRepaymentListVM::class.java)
        serviceTimeVM = ViewModelProviders.of(this,mViewModelFactory).get(ServiceTimeVM::class.java)

        val titleText = getString(if (isVenus)R.string.venus_repayment_list_title else R.string.project_repayment_list_title)
        setCenterText(titleText)

        setRightImage(R.mipmap.repayment_export_icon)
        setRightImageListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is dismissed on the first callback, before the null and code checks,
                // so any response closes it.
                mDialog?.show()
                serviceTimeVM.getServiceTime().observe(this@ProjectRepaymentListActivity,object : Observer<ApiResponse<ServiceTime>?>{
                    override fun onChanged(response: ApiResponse<ServiceTime>?) {
                        mDialog?.dismiss()
                        if (response != null) {
                            if (response.code == 200){
                                val now = response.data.now
                                // Converts the server's now from isoSecondFormat to dayFormat, so
                                // the export page starts on the server's current day.
                                val currentTime = DateUtils.convertFormat(now, DateUtils.isoSecondFormat,DateUtils.dayFormat)
                                ARouter.getInstance()
                                        .build("/repayment/export")
                                        .withString("date",currentTime)
                                        .navigation()
                            }else{
                                // A non-200 code shows the server message and does not navigate.
                                showTips(response.message)
                            }
                        }
                    }
                })

            }
        })

        // onQuitClicked must run before the first load, because dealData pushes results through
        // the adapter it creates.
        onQuitClicked()
        onCancelClicked()
        Analytics.onEvent(applicationContext,"APP-进入自选投回款项目列表")
    }


    private fun onQuitClicked() {
        val manager = LinearLayoutManager(this)
        manager.orientation = OrientationHelper.VERTICAL
        listView.layoutManager = manager
        adapter = ProjectRepaymentListAdapter(this,dataList)
        adapter?.setStatusView(mStatusView)
        // The footer view is inflated without a parent.
        adapter?.mFooter = layoutInflater.inflate(R.layout.riskwaring_layout4,null)
        listView.adapter = adapter
        adapter?.setHeaderAndEmpty(false)
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // A refresh reruns the same date-based load. dealData is what turns the spinner off.
            override fun onRefresh() {
                onCancelClicked()
            }
        })

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val projectBean = dataList[position]
                // projectWay 40 opens the Mars investment detail page
                if (projectBean.projectWay == 40){
                    ARouter.getInstance().build("/mars/InvestDetail")
                            .withString("investmentID",projectBean.investmentID.toString())
                            .navigation()
                }else{
                    // Every projectWay other than 40 opens the generic detail page. Both routes
                    // pass investmentID as a string.
                    ARouter.getInstance().build("/myProject/invest_detail")
                            .withString("investmentID",projectBean.investmentID.toString())
                            .navigation()
                }
            }
        })

    }

    // Runs only when date is set. If isVenus is true it calls checkGesture (the Venus request with
    // accountID); otherwise it calls showCallPhoneDialog (the plain request). Each call observes a
    // newly returned LiveData.
    private fun onCancelClicked() {
        if (date != null) {
            if (isVenus){
                checkGesture()
            }else{
                showCallPhoneDialog()
            }
        }
    }

    private fun checkGesture() {
        // date is non-null here because the caller checked it. accountID has no check before
        // this!!.
        listVM.getVenusP2PRepaymentList(accountID!!,date!!).observe(this,object : Observer<ApiResponse<ProjectRepaymentListData>?>{

            override fun onChanged(response: ApiResponse<ProjectRepaymentListData>?) {
                dealData(response)
            }
        })
    }

    // Stops the refresh spinner first, whatever the outcome. A null response then ends with
    // nothing shown.
    private fun dealData(response: ApiResponse<ProjectRepaymentListData>?) {
        refresh.isRefreshing = false
        if (response != null) {
            if (response.code == 200){
                // Clearing before addAll replaces the rows instead of appending, so a refresh does
                // not duplicate them. setNewData receives the same dataList instance.
                dataList.clear()
                dataList.addAll(response.data.list)
                adapter?.setNewData(dataList)
            }else{
                showTips(response.message)
            }
        }
    }

    // Same flow as the Venus path but keyed by date only. The result also goes to dealData.
    private fun showCallPhoneDialog() {
        listVM.getProjectRepaymentList(date!!).observe(this,object : Observer<ApiResponse<ProjectRepaymentListData>?>{

            override fun onChanged(response: ApiResponse<ProjectRepaymentListData>?) {
                dealData(response)
            }
        })

    }

}
