/*
 * Shows the list of repayment plans for one date and opens related screens from it. onCreate gets
 * the two view models and sets up the title bar, then initView builds the RecyclerView adapter on
 * top of dataList, and only after that getData asks for the list. Calling initView first matters
 * because results are handed to the adapter through a null-safe call; if the adapter were still
 * null, the loaded rows would be silently dropped. Pull-to-refresh calls getData again. The export
 * icon fetches the server time and passes its day to the export route.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindHolder
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimoboxmobile.module.user.BR
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.VenusRepaymentListData
import com.lr.jimoboxmobile.module.user.bean.VenusRepaymentPlansData
import com.lr.jimoboxmobile.module.user.viewmodel.ProjectRepaymentListVM
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.ServiceTime
import com.lr.jimuboxmobile.lib.common.viewmodel.ServiceTimeVM
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

@Route(path = "/repayment/venus")
class VenusRepaymentListActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "date")
    var date: String? = null
    private lateinit var listVM: ProjectRepaymentListVM
    private lateinit var serviceTimeVM: ServiceTimeVM
    private var adapter: BaseBindingAdapter<VenusRepaymentPlansData>? = null
    /**
     * The adapter is built on this same list instance, and both click handlers index into it by
     * adapter position. It therefore has to stay in step with what is displayed.
     */
    private val dataList = arrayListOf<VenusRepaymentPlansData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.project_repayment_list_layout)
        listVM = ViewModelProviders.of(this, mViewModelFactory).get(ProjectRepaymentListVM::class.java)
        serviceTimeVM = ViewModelProviders.of(this, mViewModelFactory).get(ServiceTimeVM::class.java)
        val title = getString(R.string.venus_repayment_list_title)
        setCenterText(title)
        setRightImage(R.mipmap.repayment_export_icon)
        setRightImageListener(View.OnClickListener {
            mDialog?.show()
            // The dialog shown above is dismissed on any response, including null. A 200 reply
            // navigates to export, while any other code only shows its message.
            serviceTimeVM.serviceTime.observe(this, Observer<ApiResponse<ServiceTime>> {
                mDialog?.dismiss()
                if (it != null) {
                    if (it.code == 200) {
                        val now = it.data.now
                        // The server's "now" is converted from the ISO seconds format to the day
                        // format, so export receives a day string rather than a full timestamp.
                        val formatDate = DateUtils.convertFormat(now, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                        ARouter.getInstance().build("/repayment/export")
                                .withString("date", formatDate).navigation()
                    } else {
                        showTips(it.message)
                    }
                }
            })
        })
        initView()
        getData()
        Analytics.onEvent(applicationContext, "APP-进入轻松投回款项目列表")
    }

    private fun getData() {
        // The value is copied to a local because date is a mutable var and cannot be smart-cast.
        // With no date, no request is made and the refresh spinner is left as it is.
        val d = date
        d?.let {
            listVM.getVenusRepaymentList(it).observe(this, Observer<ApiResponse<VenusRepaymentListData>> {
                val refresh = findViewById<ScrollChildSwipeRefreshLayout>(R.id.refresh)
                // The spinner is stopped before the response is checked, so it also stops on
                // errors and null responses.
                refresh.isRefreshing = false
                it?.let { i ->
                    if (i.code == 200) {
                        // Clearing and refilling the shared list replaces the old rows rather than
                        // appending to them. A repeated refresh therefore does not duplicate
                        // entries.
                        dataList.clear()
                        dataList.addAll(i.data.list)
                        adapter?.setNewData(dataList)
                    } else {
                        showTips(i.message)
                    }
                }

            })
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = OrientationHelper.VERTICAL
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = layoutManager
        adapter = BaseBindingAdapter<VenusRepaymentPlansData>(BR.item, R.layout.venus_repayment_list_item,
                dataList, R.id.repayment_detail_list)
        adapter?.setStatusView(mStatusView)
        // Only the first item shows the top section
        adapter?.mConvertListener = (object : BaseBindingAdapter.OnConvertListener {
            override fun onConvert(holder: BaseBindHolder) {
                // The position is read at bind time, so the row that is currently first is the one
                // showing the top section.
                val position = holder.layoutPosition
                val view = holder.getView<View>(R.id.repayment_top)
                if (position == 0) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }

            }
        })
        findViewById<RecyclerView>(R.id.listView).adapter = adapter
        adapter?.setHeaderAndEmpty(false)
        val refresh = findViewById<ScrollChildSwipeRefreshLayout>(R.id.refresh)
        // Each pull-to-refresh reruns the same request for the injected date.
        refresh.setOnRefreshListener { getData() }
        // A child view click opens the p2p repayment route for the same date. It sets isVenus to
        // true and passes the row's venusAccountID as a string.
        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            val get = dataList[position]
            ARouter.getInstance().build("/repayment/p2p")
                    .withString("date", date)
                    .withBoolean("isVenus", true)
                    .withString("accountID", get.venusAccountID.toString()).navigation()
        })
        // A click on a whole row opens the detail route, passing that row's applyID as a string.
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val get = dataList[position]
            ARouter.getInstance().build("/myVenus/detail")
                    .withString("ApplyID", get.applyID.toString()).navigation()
        })
    }
}
