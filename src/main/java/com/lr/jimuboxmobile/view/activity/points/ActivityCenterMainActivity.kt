/*
 * Shows a pull-to-refresh list of entries fetched through BannerVM and opens a tapped entry
 * through BannerRouter. onCreate sets the layout, gets the view model, then builds the list inside
 * the PullScrollView and starts the first load. Each refresh runs the same load again. Every
 * successful response refills mData, which the adapter shares, so the adapter is built once and
 * afterwards only notified. A DataStatusView shows an empty or error state only while no entries
 * are held.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.BannerRouter
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.ActivityMapModel
import com.lr.jimuboxmobile.utils.CommonUtils
import com.lr.jimuboxmobile.view.adapter.ActivityAdapter
import com.lr.jimuboxmobile.viewmodel.BannerVM

import java.util.ArrayList

/**
 * Registers the screen under this path so that ARouter navigation can open it.
 */
@Route(path = "/search/activityCenter")
class ActivityCenterMainActivity:BaseActivity() {
    private var mActivityList: RecyclerView? = null
    private var mActivityAdapter: ActivityAdapter? = null
    private var screenH:Int = 0
    private var mChildView: View?= null
    /**
     * Handed to ActivityAdapter by reference and refilled in place, so notifyDataSetChanged picks
     * up new entries without building a new adapter.
     */
    private val mData = ArrayList<ActivityData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center_layout)
        setCenterText("活动中心")
        // initData must run before initViews, because initViews calls loadBannder, which reads the
        // lateinit bannerVm and would throw if it were not yet set.
        initData()
        initViews()
    }

    lateinit var bannerVm: BannerVM

    private fun initData() {
        bannerVm = ViewModelProviders.of(this, mViewModelFactory).get(BannerVM::class.java)
    }

    private fun initViews() {
        mChildView = layoutInflater.inflate(R.layout.activity_center_list_layout, null, false)
        mActivityList = mChildView!!.findViewById(R.id.list) as RecyclerView
        // Vertical scrolling is turned off on the list; the enclosing PullScrollView holds
        // mChildView as its content and does the scrolling and the pull-to-refresh.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        screenH = DeviceUtil.getScreenHeight(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        mActivityList!!.setLayoutManager(layoutManager)
        // Removes any extra views from the PullScrollView before the inflated list is added as its
        // only content.
        findViewById<PullScrollView>(R.id.root_view).removeExtraViews()
        findViewById<PullScrollView>(R.id.root_view).addContentView(mChildView)
        findViewById<PullScrollView>(R.id.root_view).setPullRefreshEnable(true)
        findViewById<PullScrollView>(R.id.root_view).setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                loadBannder()
            }
        })
        loadBannder()
    }

    /**
     * Passes the fixed string "28,9" to getBanners and handles the result in a LiveData observer
     * whose lifecycle owner is this activity.
     */
    private fun loadBannder() {
        bannerVm.getBanners("28,9").observe(this, Observer<ApiResponse<ArrayList<ActivityMapModel>>> {
            // A code of 200 counts as success; the data is mapped through
            // CommonUtils.mappingActivityData with false before it replaces mData.
            if (it != null&&it.code==200) {
                val list = it.data
                findViewById<PullScrollView>(R.id.root_view).stopRefresh()
                mData.clear()
                mData.addAll(CommonUtils.mappingActivityData(list,false))
                if(mData.isEmpty()) {
                    findViewById<DataStatusView>(R.id.statusView).setStatus(DataStatusView.STATUS_EMPTY)
                    findViewById<DataStatusView>(R.id.statusView).visibility = View.VISIBLE
                }else{
                    findViewById<DataStatusView>(R.id.statusView).visibility = View.GONE
                    // The adapter is created and attached on the first non-empty result; later
                    // results reuse it and only notify it.
                    if(mActivityAdapter==null) {
                        mActivityAdapter = ActivityAdapter(this, mData, object : OnclickedLisenter<ActivityData> {
                            override fun onItemClick(view: View, position: Int, item: ActivityData) {
                                if (!ActivityUtils.isFastClick()) {
                                    BannerRouter.navigate(item)
                                }
                            }
                        })
                        mActivityList!!.setAdapter(mActivityAdapter)
                    }else{
                        mActivityAdapter!!.notifyDataSetChanged()
                    }
                }
            }else{
                // A code of 0 shows the load-error state, while a null response or any other code
                // shows the empty state. Both happen only when mData is empty, so entries loaded
                // earlier stay visible after a failed refresh.
                if(it!=null&&it.code==0){
                    if(mData.isEmpty()) {
                        findViewById<DataStatusView>(R.id.statusView).setStatus(DataStatusView.STATUS_LOAD_ERROR)
                        findViewById<DataStatusView>(R.id.statusView).visibility = View.VISIBLE
                    }
                }else if(mData.isEmpty()) {
                    findViewById<DataStatusView>(R.id.statusView).setStatus(DataStatusView.STATUS_EMPTY)
                    findViewById<DataStatusView>(R.id.statusView).visibility = View.VISIBLE
                }
                findViewById<PullScrollView>(R.id.root_view).stopRefresh()
                // The safe call passes a null message when the response itself is null.
                ToastUtils.show(this,it?.message)
            }
        })
    }
}
