/*
 * Hosts recharge as a two-page ViewPager tied to a tab strip, with quick recharge on page 0 and
 * offline transfer recharge on page 1. The card info extra is bound into the layout. The whole
 * extras bundle becomes the quick fragment's arguments, and this activity registers as that
 * fragment's tab-change listener so its link can move the pager to the offline page.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.databinding.QuickRechargeBinding
import com.lr.jimoboxmobile.module.user.ui.fragment.OfflineRechargeFragment
import com.lr.jimoboxmobile.module.user.ui.fragment.QuickRechargeFragment
import com.lr.jimuboxmobile.lib.base.params.ParamsConstant
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo

/**
 * 充值页：快捷充值与转账充值两个标签页。
 * 需要传入 RechargeCardInfo；从出借页发起时另带 rechargeFromInvest 与 rechargeFromPath。
 */
@Route(path = "/recharge/page")
class QuickRechargeActivity : BaseActivity(), QuickRechargeFragment.TabChangeLisenter {

    private lateinit var binding: QuickRechargeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_recharge)
        setCenterText(getString(R.string.recharge_title))
        // The cast is to a nullable type, so a missing extra binds null, but an extra of another
        // type throws.
        val info = intent.getSerializableExtra(ParamsConstant.QUICK_RECHARGE_CARD_INFO) as RechargeCardInfo?
        binding.rechargeCardInfo = info

        val quick = QuickRechargeFragment()
        // The quick fragment receives every extra this activity got, including the card info and
        // the invest flags described above.
        quick.arguments = intent.extras
        quick.setOnTabChangeLisenter(this)
        // The page order is fixed here, and onTabChange relies on offline being index 1.
        val pages = listOf<Fragment>(quick, OfflineRechargeFragment())
        val titles = listOf(getString(R.string.recharge_tab_quick), getString(R.string.recharge_tab_offline))
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // The adapter returns the same two instances built in onCreate rather than creating
            // fragments on demand.
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.tabStrip.setViewPager(binding.viewPager)
    }

    /** 快捷充值页上的“转账充值”链接 */
    override fun onTabChange() {
        // Index 1 is OfflineRechargeFragment in the pages list built in onCreate.
        binding.viewPager.currentItem = 1
    }
}
