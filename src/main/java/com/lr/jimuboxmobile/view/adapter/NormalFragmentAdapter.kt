/*
 * Serves a fixed list of fragments to a ViewPager, with each position mapped to pages and titles
 * at the same index. titles needs at least as many entries as pages, or getPageTitle throws.
 */
package com.lr.jimuboxmobile.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * 固定的几页Fragment，titles 与 pages 顺序一致
 */
class NormalFragmentAdapter(fm: FragmentManager, private val pages: List<Fragment>, private val titles: Array<String>) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
