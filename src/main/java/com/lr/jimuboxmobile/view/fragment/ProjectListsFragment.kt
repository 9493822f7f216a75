/*
 * Hosts three list fragments as tabs in a ViewPager, built in afterOnCreate, and on resume jumps
 * to a tab asked for through its arguments. onResume reads "sub_tab_index" and, only when it is 1,
 * also "project_sub_tab_index" for the inner tab of P2PAndMarsListFragment. Each key is set back
 * to -1 once used, so a request is acted on only one time. The pages list must already be filled
 * before onResume indexes it.
 */
package com.lr.jimuboxmobile.view.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.module.creditassign.view.fragment.CreditAssignListFragment
import com.lr.jimuboxmobile.module.venus.ui.fragment.VenusListFragment
import com.lr.jimuboxmobile.view.adapter.NormalFragmentAdapter
import kotlinx.android.synthetic.main.fragment_project_page.*

@Route(path = "/home/project_main")
class ProjectListsFragment : BaseFragment() {


    private val pages = ArrayList<Fragment>(3)
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      return layoutInflater.inflate(getLayoutId(),container,false)
    }

    override fun afterOnCreate() {
        // The order of these pages must match the titles array, and index 1 must stay
        // P2PAndMarsListFragment because onResume casts pages[1] to that type.
        pages.add(VenusListFragment())
        pages.add(P2PAndMarsListFragment())
        pages.add(CreditAssignListFragment())
        val titles = arrayOf(getString(R.string.venus_title),
                getString(R.string.project_title), getString(R.string.credit_assign_title))
        val pagerAdapter = NormalFragmentAdapter(childFragmentManager, pages, titles)
        val viewPager = project_pager
        viewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        viewPager.offscreenPageLimit = 3
        val tabs = tabs
        tabs.setAnima(false)
        tabs.setViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        arguments?.let {
            val subTabIndex = it.getInt("sub_tab_index", -1)
            val subProjectIndex = it.getInt("project_sub_tab_index", -1)
            // -1 is the "no request" value, both as the getInt default and as the reset value
            // below.
            if (subTabIndex == -1) return@let
            val viewPager = project_pager
            viewPager.currentItem = subTabIndex
            // Clearing the key stops later resumes from forcing the same tab again.
            it.putInt("sub_tab_index", -1)
            // Example: sub_tab_index 1 and project_sub_tab_index 2 select tab 1, call changeTab(2)
            // on it, then reset both keys to -1.
            if (subTabIndex == 1) {
                val fragment = pages[subTabIndex] as P2PAndMarsListFragment
                if(subProjectIndex == -1){
                    return@let
                }
                fragment.changeTab(subProjectIndex)
                it.putInt("project_sub_tab_index", -1)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_project_page
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
