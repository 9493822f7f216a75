package com.lr.jimuboxmobile.module.venus.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.adapter.PageAdater
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.ui.fragment.MyVenusListFragment
import kotlinx.android.synthetic.main.my_venus_layout.*

/**
 * 我的轻松投: the user's Venus holdings, one tab a list type (0 held, 1 in the free period, 2 on
 * their way out, 3 ended), with the totals the lists report.
 */
@Route(path = "/myVenus/main")
class MyVenusActivity : BaseActivity(), MyVenusListFragment.OnGotDataLisenter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_venus_layout)
        setCenterText(getString(R.string.my_venus_title))
        val titles = resources.getStringArray(R.array.my_venus_tabs)
        val pages = ArrayList<Fragment>()
        for (type in titles.indices) {
            val fragment = MyVenusListFragment.getInstace(type, titles[type])
            fragment.setOnDataLisenter(this)
            pages.add(fragment)
        }
        viewPager.offscreenPageLimit = pages.size
        viewPager.adapter = PageAdater(supportFragmentManager, pages, titles)
        tab.setViewPager(viewPager)
    }

    override fun onGotData(totalAsset: String, totalProfit: String) {
        total_asset.text = totalAsset
        total_profit.text = totalProfit
    }

    /**
     * Every list type keeps its tab, the free-period one included, so nothing changes here.
     */
    override fun onVenusFreeOpen(venusFreeOpen: Boolean) {
    }
}
