package com.lr.jimoboxmobile.lib.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * One fragment per page, with the title at the same index; the tab strip shows the titles.
 */
class PageAdater(fm: FragmentManager, private val pages: List<Fragment>, private val titles: Array<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < titles.size) titles[position] else null
    }
}
