/*
 * Shows a repayment plan as a vertical list. The route extras supply an account id, a name and an
 * amount for the header. The view model is asked for the plan on create and again on each
 * pull-to-refresh. A code-200 reply fills the binding adapter, and any other code shows the
 * reply's message as a tip.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.VenusBR
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusRepaymentListVM
import kotlinx.android.synthetic.main.venus_repayment_list_layout.*
import kotlin.jvm.JvmField

/**
 * 还款计划列表
 */
@Route(path = "/myVenus/repayment_list_normal")
class VenusRepaymentListActivity : BaseActivity() {
    /**
     * Read from the "AccountID" route extra; getData unwraps it with !!, so a null value throws
     * when the plan is fetched.
     */
    @Autowired(name = "AccountID")
    @JvmField
    var accountID : String? = ""
    @Autowired(name = "name")
    @JvmField
    var nameStr : String? = ""
    @Autowired(name = "exitAmount")
    @JvmField
    var exitAmount : String? = ""

    lateinit var repaymentVM: VenusRepaymentListVM
    var data = arrayListOf<VenusRepaymentPlanItem>()
    private lateinit var adapter : BaseBindingAdapter<VenusRepaymentPlanItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.venus_repayment_list_layout)
        repaymentVM = ViewModelProviders.of(this, mViewModelFactory).get(VenusRepaymentListVM::class.java)
        list_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter starts on the empty data list, and getData later replaces it through
        // setNewData.
        adapter = BaseBindingAdapter(VenusBR.item, R.layout.venus_repayment_plan_item_layout, data)
        list_view.adapter = adapter
        name.text = nameStr
        total_paid_amount.text = exitAmount
        setCenterText(getString(R.string.venus_repayment_list))
        setTitleBarBackground(R.mipmap.venus_join_header)
        setTitleTextColor(R.color.white)
        setLeftBackground(R.mipmap.arrow_left_w)
        setTitleBottomVisible(false)
        // A pull-to-refresh sends the same request as the first load in onCreate.
        refresh.setOnRefreshListener{
            getData()
        }
        getData()
    }

    private fun getData(){
        repaymentVM.fetchRepaymentList(accountID!!).observe(this, Observer {
            // The spinner is stopped before any check, so it also stops on a null reply or a
            // non-200 code.
            refresh.isRefreshing = false
            if(it != null){
                if(it.code == 200){
                    // The current phase goes into the adapter's map under its binding id, apart
                    // from the list of items.
                    adapter.map.put(VenusBR.currentPhase, it.data.currentPhase)
                    // Reassigning data keeps the field pointing at the same list the adapter was
                    // just given.
                    data = it.data.repaymentPlanList
                    adapter.setNewData(data)
                    adapter.setDataLoaded(true)
                }else{
                    showTips(it.message)
                }
            }
        })
    }
}
