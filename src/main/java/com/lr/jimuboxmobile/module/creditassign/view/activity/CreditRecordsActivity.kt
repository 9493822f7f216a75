/*
 * Shows the transfer records screen: three CreditRecordsFragment pages for transfers in progress,
 * succeeded and failed, held in a ViewPager with a tab strip. The public methods changeMode,
 * setSelectStatus, setAllSelectAmount and setAllSelectStatus let other code update the title, the
 * select-all checkbox and the total amount. Select-all clicks are passed down only to the first
 * page. onNewIntent jumps to a page given by an "index" extra, and finish always opens "/app/main"
 * before closing.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.view.fragment.CreditRecordsFragment
import kotlinx.android.synthetic.main.credit_records_layout.*

@Route(path = "/creditAssign/records")
class CreditRecordsActivity : BaseActivity() {
    // getPageTitle indexes this array by position, so it must keep the same length and order as
    // pages: three entries.
    private val titles = arrayOf("转让中", "转让成功", "转让失败")
    private lateinit var adapter: MyPagerAdapter
    private val pages = ArrayList<CreditRecordsFragment>()
    private lateinit var mCreditSellingPage: CreditRecordsFragment
    private lateinit var mCreditSellSuccessPage: CreditRecordsFragment
    private lateinit var mCreditSellFailurePage: CreditRecordsFragment

    // Type codes passed to newInstance. Each page's position is its type minus one, for example
    // type_sellFailure 3 is at position 2.
    val type_selling = 1
    val type_sellSuccess = 2
    val type_sellFailure = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.credit_records_layout)
        initViewPager()
        initAction()
        setCenterText(R.string.credit_assign_records)
        //进入转让记录页
        Analytics.onEvent(this@CreditRecordsActivity.getApplicationContext(), "APP-进入转让记录页")
    }

    // pages must be filled before pager.adapter is set, because getCount returns pages.size and
    // getItem reads from it.
    private fun initViewPager() {
        adapter = MyPagerAdapter(supportFragmentManager)
        mCreditSellingPage = CreditRecordsFragment().newInstance(type_selling)
        mCreditSellSuccessPage = CreditRecordsFragment().newInstance(type_sellSuccess)
        mCreditSellFailurePage = CreditRecordsFragment().newInstance(type_sellFailure)

        pages.add(mCreditSellingPage)
        pages.add(mCreditSellSuccessPage)
        pages.add(mCreditSellFailurePage)

        pager.adapter = adapter
        // With three pages, a limit of 2 keeps all three fragments alive at once, so the first
        // page stays added while another page is shown.
        pager.setOffscreenPageLimit(2)
        tab.setAnima(false)
        tab.setViewPager(pager)
        pager.addOnPageChangeListener(MyPageChangeListener())
    }

    /**
     * 绑定全选按钮监听器
     */
    private fun initAction() {
        // Only the first page supports select-all. The isAdded check keeps the call away from a
        // fragment that is not attached.
        all_selceted_layout.setOnClickListener {
            if (pager.currentItem == 0) {
                select_img.isChecked = !select_img.isChecked
                if (mCreditSellingPage.isAdded) {
                    mCreditSellingPage.selectAllClicked(select_img.isChecked)
                }
            }
        }
    }

    // true restores normal mode: the default title, the right text button, swipe paging and the
    // tab strip. false enters edit mode: the cancellation title, no paging, and the tab swapped
    // for top_layout. Both modes clear the select-all checkbox.
    fun changeMode(isNormalMode: Boolean) {
        setRightTextViewEnable(isNormalMode)
        pager.setScanScroll(isNormalMode)
        if (isNormalMode) {   //普通模式
            val titleName: String = getString(R.string.credit_assign_records)
            setCenterText(titleName)
            select_img.isChecked = false
            showTab()
        } else {  //编辑模式
            val titleName: String = getString(R.string.credit_assign_records_cancellation)
            setCenterText(titleName)
            select_img.isChecked = false
            tab.isEnabled = false
            hideTab()
        }
    }

    fun setSelectStatus(isEnable: Boolean) {
        select_img.isEnabled = isEnable
    }

    private fun hideTab() {
        top_layout.clearAnimation()
        // top_layout is made visible before the enter animation starts, so it slides in over the
        // tab. The tab is hidden only in onAnimationEnd.
        val animation = AnimationUtils.loadAnimation(this, R.anim.xplan_popup_view_enter);
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Tab visibility changes only when the animation ends, not when it starts.
                top_layout.setVisibility(View.VISIBLE)
                tab.setVisibility(View.GONE)
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        top_layout.setVisibility(View.VISIBLE)
        top_layout.startAnimation(animation)
    }

    private fun showTab() {
        top_layout.clearAnimation()
        val animation = AnimationUtils.loadAnimation(this, R.anim.xplan_popup_view_exit);
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                tab.setVisibility(View.VISIBLE)
                tab.isEnabled = true
                top_layout.setVisibility(View.GONE)
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        // The animation is attached with setAnimation rather than started with startAnimation. The
        // tab reappears, and top_layout is hidden, only when that animation runs to its end.
        top_layout.setAnimation(animation)
    }

    fun setAllSelectAmount(amount: String) {
        totoal_amount.text = amount
    }

    fun setAllSelectStatus(isAllSelect: Boolean) {
        select_img.isChecked = isAllSelect
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        /**
         * After the activity is recreated, the FragmentManager can return a restored fragment
         * instead of the one from getItem. Writing it back into pages and mCreditSellingPage keeps
         * later calls pointed at the fragment that is actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as CreditRecordsFragment
            pages[position] = fragment
            if (position == 0) {
                mCreditSellingPage = fragment
            }
            return fragment
        }

        override fun getCount(): Int {
            return pages.size
        }
    }

    inner class MyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Only the first page enables the right text view. Every other page disables it.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                if (pager != null) {
                    pager.isScrollEnabled()
                }
                setRightTextViewEnable(true)
            } else
                setRightTextViewEnable(false)

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra gives 0. The bound is pager.childCount, the number of page views
        // currently attached, which can differ from pages.size. For example, index 2 with three
        // attached views shows the failure page.
        val currentPage = intent.getIntExtra("index", 0)
        if (currentPage != -1 && currentPage < pager.childCount) {
            for (page in pages) {
            }
            // Moving away from the first page switches its edit mode off, so it does not stay in
            // edit mode while hidden.
            if (currentPage != 0) {
                pages[0].applyEditMode(false);
                pages[0].isEditMode = false;
            }
            pager.setCurrentItem(currentPage);
        }
    }

    override fun finish() {
        // This runs on every finish, including a back press, so closing this screen always opens
        // the main route.
        ARouter.getInstance().build("/app/main").navigation()
        super.finish()
    }
}
