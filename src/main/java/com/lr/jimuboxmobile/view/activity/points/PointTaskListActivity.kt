/*
 * Fetches the mission centre result from MissionVM and shows it in three tab pages, one
 * PointTaskTabFragment per entry in tabs. The first successful reply builds the fragments and the
 * pager. Every later reply to refreshData only pushes the new result into the existing fragments
 * and ends their refresh spinners. refreshData is public so the pages can ask for a reload, and
 * the fragments list is the state both paths share.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.point.CenterResult
import com.lr.jimuboxmobile.view.fragment.points.PointTaskTabFragment
import com.lr.jimuboxmobile.viewmodel.MissionVM

/**
 * 我的任务：未完成、待领取、已领取三个标签页，数据来自任务中心接口；下拉刷新由各页回调 refreshData。
 */
open class PointTaskListActivity : BaseActivity() {

    private lateinit var missionVM: MissionVM

    /**
     * Pairs each page tag with its title resource. The list order is the page order, and the pager
     * adapter reads titles at the same index it uses for fragments.
     */
    private val tabs = listOf(
        PointTaskTabFragment.NOT_FINISH to R.string.mission_tab_unfinish,
        PointTaskTabFragment.NOT_PICK to R.string.mission_tab_unpacked,
        PointTaskTabFragment.FINISHED to R.string.mission_tab_packed
    )

    private val fragments = mutableListOf<PointTaskTabFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_task_list)
        missionVM = ViewModelProviders.of(this, mViewModelFactory)[MissionVM::class.java]
        setCenterText(R.string.my_task)
        refreshData()
    }

    fun refreshData() {
        missionVM.getMisssionCenter().observe(this, Observer<ApiResponse<CenterResult>> { res ->
            if (res != null && res.code == 200) {
                // An empty list means the tabs were never built, which is also the case when every
                // earlier request failed.
                if (fragments.isEmpty()) {
                    showTabs(res.data)
                } else {
                    fragments.forEach {
                        it.setData(res.data)
                        it.stopRefresh()
                    }
                }
            } else {
                ToastUtils.showToast(this, res?.message)
                // A failure still ends the refresh spinners. Before the tabs exist this loop does
                // nothing.
                fragments.forEach { it.stopRefresh() }
            }
        })
    }

    /** The tabs are made once the first answer is in, as each page needs its tag and data before it is shown. */
    private fun showTabs(result: CenterResult) {
        tabs.forEach { (tag, _) ->
            val fragment = PointTaskTabFragment.getInstance()
            // Each page gets its tag and the shared result before it is attached to the pager.
            fragment.setTag(tag)
            fragment.setData(result)
            fragments.add(fragment)
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].second)
        }
        // A limit equal to the page count keeps all three pages attached while the user swipes
        // between them.
        viewPager.offscreenPageLimit = tabs.size
        setTabsViewPager(viewPager)
    }
}
