/*
 * Hosts two list pages, P2PListFragment then MarsListFragment, in a pager tied to a tab strip
 * whose titles come from the p2p and mars strings. afterOnCreate fills pages and wires up the
 * adapter, the pager and the tabs, and changeTab lets a caller jump to a page by index.
 */
package com.lr.jimuboxmobile.view.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.lib.view.weight.ChildViewPager
import com.lr.jimoboxmobile.lib.view.weight.PagerSlidingTabStrip
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.module.mars.ui.fragment.MarsListFragment
import com.lr.jimuboxmobile.module.project.ui.fragment.P2PListFragment
import com.lr.jimuboxmobile.view.adapter.NormalFragmentAdapter

class P2PAndMarsListFragment : BaseFragment() {

    private val pages = ArrayList<Fragment>(2)


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Each call appends two more pages, and this order fixes index 0 as the P2P list and 1 as the
     * Mars list, both for the titles and for changeTab.
     */
    override fun afterOnCreate() {
        pages.add(P2PListFragment())
        pages.add(MarsListFragment())

        val projectAdapter = NormalFragmentAdapter(childFragmentManager, pages, arrayOf(getString(
                com.lr.jimuboxmobile.R.string.p2p_title),
                getString(
                        com.lr.jimuboxmobile.R.string.mars_title)))
        requireView().findViewById<ChildViewPager>(com.lr.jimuboxmobile.R.id.project_pager).adapter = projectAdapter
        // A limit of 2 covers both pages, so neither one is dropped and rebuilt when the user
        // switches tabs.
        requireView().findViewById<ChildViewPager>(com.lr.jimuboxmobile.R.id.project_pager).offscreenPageLimit = 2
        requireView().findViewById<ChildViewPager>(com.lr.jimuboxmobile.R.id.project_pager).setScanScroll(false)

        requireView().findViewById<PagerSlidingTabStrip>(com.lr.jimuboxmobile.R.id.tabs).setAnima(false)
        requireView().findViewById<PagerSlidingTabStrip>(com.lr.jimuboxmobile.R.id.tabs).setViewPager(requireView().findViewById<ChildViewPager>(com.lr.jimuboxmobile.R.id.project_pager))
    }

    /**
     * Does nothing when the view is not created or tab is null; otherwise 0 selects the P2P list
     * and 1 the Mars list.
     */
    fun changeTab(tab: Int?) {

        view?.findViewById<ChildViewPager>(com.lr.jimuboxmobile.R.id.project_pager)?.run {
            tab?.let {
                this.currentItem = it
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return com.lr.jimuboxmobile.R.layout.fragment_project_and_mars_page
    }
}
