/*
 * Loads the repayment records for the id in the "marsId" extra through MarsRepaymentVM and shows
 * them in a RecyclerView placed inside a PullScrollView, above a bottom tips view. onCreate builds
 * and attaches the views, hooks pull-to-refresh to a new fetch, configures the list, then makes
 * the first fetch. Every response stops the refresh. A successful response replaces the contents
 * of dataList in place, because the adapter holds the same list. A non-empty result gets a
 * trailing BottomLab entry and a padding fix-up after layout. An empty result shows the status
 * view instead. A failed response keeps earlier rows and shows a toast.
 */
package com.lr.jimuboxmobile.module.mars.ui.activity

import android.os.Bundle
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.model.BottomLab
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentResponse
import com.lr.jimuboxmobile.module.mars.ui.adaptor.MarsRepaymentAdapter
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsRepaymentVM
import java.io.Serializable

@Route(path = "/mars/repayment")
class MarsRepaymentActivity : BaseActivity() {
    lateinit var marsRepaymentVM: MarsRepaymentVM
    private var marsId: String? = null
    /**
     * The same instance is handed to the adapter at construction, so it must only be mutated,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private lateinit var dataList: ArrayList<Serializable>
    private lateinit var childView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Read once in onCreate and used later to size the list's bottom padding.
     */
    private var screenHeight = 0
    private lateinit var adapter: MarsRepaymentAdapter
    private lateinit var bottomTipsView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mars_repayment_layout)
        setCenterText("还款记录")
        marsRepaymentVM = ViewModelProviders.of(this, mViewModelFactory).get<MarsRepaymentVM>(MarsRepaymentVM::class.java)
        // Inflated without a parent and attached later through addContentView, after
        // removeExtraViews has been called on the PullScrollView.
        childView = layoutInflater.inflate(R.layout.activity_center_list_layout, null, false)
        recyclerView = childView.findViewById<View>(R.id.list) as RecyclerView
        findViewById<PullScrollView>(R.id.root_view).removeExtraViews()
        bottomTipsView = layoutInflater.inflate(R.layout.riskwaring_layout4, null)
        (bottomTipsView.findViewById<View>(R.id.bottom_text) as TextView).text = getString(R.string.bottom_tips)
        findViewById<PullScrollView>(R.id.root_view).addContentView(childView)
        findViewById<PullScrollView>(R.id.root_view).addContentView(bottomTipsView)

        // May be null, and marsId.toString() below then sends the text "null" to the view model.
        marsId = intent.getStringExtra("marsId")
        dataList = ArrayList()
        screenHeight = resources.displayMetrics.heightPixels
        initLisenter()
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        // The !! throws only if the animator was set to null. RecyclerView supplies a default
        // animator.
        recyclerView.itemAnimator!!.removeDuration = 300
        recyclerView.itemAnimator!!.addDuration = 300
        // The list never scrolls by itself, so its rows move only with the surrounding
        // PullScrollView.
        val manager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.setHasFixedSize(true)
        adapter = MarsRepaymentAdapter(dataList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = manager
        getMarsRepayment()
    }

    private fun initLisenter() {
        findViewById<PullScrollView>(R.id.root_view).setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                getMarsRepayment()
            }
        })
    }

    /**
     * Each call, including every refresh, observes the LiveData returned by the view model, bound
     * to this activity's lifecycle.
     */
    fun getMarsRepayment() {
        val liveDate = marsRepaymentVM.getMarsRepayments(marsId.toString())
        liveDate.observe(this, Observer { response -> onResponse(response) })
    }

    private fun onResponse(response: ApiResponse<ArrayList<MarsRepaymentResponse>>?) {
        findViewById<PullScrollView>(R.id.root_view).stopRefresh()
        // A null response or any code other than 200 takes the failure branch.
        if (response !=null && response.code == 200) {
            dataList.clear()
            dataList.addAll(response.data)
            if (dataList.isEmpty()) {
                val statusView = findViewById<DataStatusView>(R.id.statusView)
                statusView.setStatus(2)
                statusView.visibility = View.VISIBLE
                bottomTipsView.visibility = View.GONE
                adapter.notifyDataSetChanged()
            } else {
                // Appended only after real records, so n records give the adapter n+1 items with
                // the marker last.
                dataList.add(BottomLab())
                val statusView = findViewById<DataStatusView>(R.id.statusView)
                statusView.visibility = View.GONE
                adapter.reset()
                adapter.notifyDataSetChanged()
                bottomTipsView.visibility = View.VISIBLE
                // Waits for the next layout so that childView.height includes the rows just bound.
                childView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so that the adjustment runs once per response rather than
                        // on every later layout.
                        childView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        // Pad the list so that it fills at least the screen height
                        val offset = screenHeight - (childView.height - childView.paddingBottom)
                        if (offset > 0) {
                            childView.setPadding(0, 0, 0, offset + 1)
                        } else {
                            // When the content already exceeds the screen height, any earlier
                            // padding is cleared.
                            childView.setPadding(0, 0, 0, 0)
                        }
                    }
                })
            }
        } else {
            // Rows from an earlier success stay visible, and the status view appears only when
            // nothing has been loaded yet.
            if (dataList.isEmpty()) {
                val statusView = findViewById<DataStatusView>(R.id.statusView)
                statusView.setStatus(2)
                statusView.visibility = View.VISIBLE
            }
            // When the response itself is null, a null message is passed to the toast.
            ToastUtils.show(this, response?.message)
        }
    }
}
