/*
 * Hosts the coupon lists in a pager with tabs, with one CouponListFragment per title, all made at
 * once. A right-hand title action routes to the cash-in page. A new intent rebuilds the whole
 * screen.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.adapter.PageAdater
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.view.fragment.coupon.CouponListFragment
import kotlinx.android.synthetic.main.activity_coupon.*

/**
 * 我的优惠券：可使用、已使用、已过期三页（CouponListFragment 的 couponType 0、1、2），
 * 右上角“一键兑换”打开现金券兑换页。
 */
@Route(path = "/coupon/list")
class CouponActivity : BaseActivity() {

    // Order matters: each title's index is the coupon type its page loads, so 已使用 at index 1 loads
    // type 1.
    private val titles = arrayOf("可使用", "已使用", "已过期")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)
        setCenterText(R.string.title_activity_coupon)
        setRightText("一键兑换")
        setRightTextListener(View.OnClickListener {
            // Fast repeat taps are ignored, so one tap opens the cash-in page once.
            if (!ActivityUtils.isFastClick()) {
                ARouter.getInstance().build("/coupon/consumeAllCash").navigation(this)
            }
        })
        showPages()
    }

    /**
     * Back from the cash-in result (clear top, single top): the screen is made again, so the lists
     * load what the cash-in changed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // recreate() rebuilds the activity, so onCreate runs again and all three pages are made
        // anew.
        recreate()
    }

    private fun showPages() {
        val pages = ArrayList<Fragment>()
        for (type in titles.indices) {
            pages.add(CouponListFragment.newInstance(type))
        }
        // Pages and titles line up by index, one fragment per tab.
        couponViewPager.adapter = PageAdater(supportFragmentManager, pages, titles)
        setTabsViewPager(couponViewPager)
    }
}
