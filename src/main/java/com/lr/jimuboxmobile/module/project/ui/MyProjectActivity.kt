/*
 * Shows invested projects in three tabbed MyProjectFragment pages and switches the screen between
 * browsing and a batch-assign edit mode. onCreate sets the layout, then the title, then the pager
 * and tabs, then the select-all action. Pages are reused from the fragment manager when already
 * restored, or otherwise created with their position and isMars. The public hooks changeMode,
 * setSelectStatus, setAllSelectStatus and setAllSelectAmount drive the title, tab strip and bottom
 * select bar. Results and new intents carrying an "index" extra make every page load all and jump
 * to that tab, and finish always routes to "/app/main" first.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.ui.fragment.MyProjectFragment
import kotlinx.android.synthetic.main.invested_setassign_layout.*
import kotlin.jvm.JvmField

@Route(path = "/myProject/main")
class MyProjectActivity : BaseActivity() {
    /**
     * Defaults to false; chooses the title string and is handed to each page created in pageAt.
     */
    @Autowired(name = "isMars")
    @JvmField
    var isMars = false //是否是火星计划

    /**
     * Assigned in initViewPager, so reading these before that call in onCreate throws.
     */
    private lateinit var repaymentPage: MyProjectFragment
    private lateinit var inSubscribePage: MyProjectFragment    //认购中
    private lateinit var finishedPage: MyProjectFragment
    private var adapter: MyPagerAdapter? = null
    /**
     * These positions must match the order pages are added and the order of titles.
     */
    val TYPE_REPAYMENTPAGE = 0 //持有中
    val TYPE_INSUBSCRIBEPAGE = 1 //进行中
    val TYPE_FINISHEDPAGE = 2 //已结束
    /**
     * Only this request and result pair is forwarded to repaymentPage in onActivityResult.
     */
    val REQUESTCODE = 11010
    val RESULTCODE = 11011
    /**
     * Tab-ordered fragments the adapter reads, so it is filled before setAdapter.
     */
    internal var pages = arrayListOf<MyProjectFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first because the synthetic views used below resolve against this layout.
        setContentView(R.layout.invested_setassign_layout)
        initTitleBar()
        initViewPager()
        initAction()
        if (!isMars) {
            Analytics.onEvent(applicationContext, "APP-批量转让-进入持有中自选投列表页")
        }

    }

    private fun initTitleBar() {
        if (isMars) setCenterText(R.string.invested_mars_title) else setCenterText(R.string.invested_title)
        setRightText(getString(R.string.assign_more))
    }

    private fun initViewPager() {
        adapter = MyPagerAdapter(supportFragmentManager)
        repaymentPage = pageAt(TYPE_REPAYMENTPAGE)
        inSubscribePage = pageAt(TYPE_INSUBSCRIBEPAGE)
        finishedPage = pageAt(TYPE_FINISHEDPAGE)
        pages.add(repaymentPage)
        pages.add(inSubscribePage)
        pages.add(finishedPage)
        pager.setAdapter(adapter)
        // A limit of 2 keeps all three pages alive; from position 0, pages 1 and 2 both stay
        // attached.
        pager.setOffscreenPageLimit(2)
        tab.setAnima(false)
        tab.setViewPager(pager)
        pager.addOnPageChangeListener(MyPageChangeListener())
    }

    /**
     * FragmentPagerAdapter tags fragments as "android:switcher:<pagerId>:<position>", so after
     * recreation the restored fragment is reused. For position 1 the tag ends in ":1". Reuse keeps
     * the held references pointing at the fragments actually shown.
     */
    private fun pageAt(position: Int): MyProjectFragment =
            supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$position") as? MyProjectFragment
                    ?: MyProjectFragment().newInstance(position, isMars)

    private fun initAction() {
        // Select-all only acts on the first tab, and the isAdded check keeps it off a detached
        // fragment.
        all_selceted_layout.setOnClickListener {
            if (pager.currentItem == 0) {
                select_img.isChecked = !select_img.isChecked
                if (repaymentPage.isAdded) {
                    repaymentPage.setAllEdit(select_img.isChecked)
                }
            }
        }
    }

    /**
     * True restores browsing: right text and swiping on, normal title, tab animated back. False
     * enters assign mode with the assign title and the tab disabled and hidden. The checkbox is
     * cleared either way.
     */
    fun changeMode(b: Boolean) {
        setRightTextViewEnable(b)
        pager.setScanScroll(b)
        if (b) {
            setCenterText(getString(if (isMars) R.string.invested_mars_title else R.string.invested_title))
            select_img.isChecked = false
            showTab()
        } else {
            setCenterText(getString(R.string.assign))
            select_img.isChecked = false
            tab.isEnabled = false
            hideTab()
        }

    }

    fun setAllSelectStatus(status: Boolean) {
        select_img.isEnabled = status
    }

    /**
     * Any running animation is cleared first; visibility flips only when the new one ends, showing
     * top_layout and removing the tab.
     */
    private fun hideTab() {
        top_layout.clearAnimation()
        val anim = AnimationUtils.loadAnimation(this, R.anim.xplan_popup_view_enter)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                top_layout.visibility = View.VISIBLE
                tab.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        top_layout.animation = anim
    }

    /**
     * Mirror of hideTab: on animation end the tab returns enabled and top_layout is removed.
     */
    private fun showTab() {
        top_layout.clearAnimation()
        val anim = AnimationUtils.loadAnimation(this, R.anim.xplan_popup_view_exit)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                tab.visibility = View.VISIBLE
                tab.isEnabled = true
                top_layout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        top_layout.animation = anim
    }

    fun setAllSelectAmount(amount: String) {
        totoal_amount.text = amount
    }

    //设置framgmnet底下全选按钮状态
    fun setSelectStatus(status: Boolean) {
        select_img.isChecked = status
    }

    /**
     * Indexed by page position, so it needs one entry per page.
     */
    private val titles = arrayOf<String?>("持有中", "进行中", "已结束")//指示器中文字内容
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULTCODE) {
                repaymentPage.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 251 && resultCode == Activity.RESULT_OK) {
            // Missing data or a missing extra gives -1, which leaves the current tab unchanged.
            val index = data?.getIntExtra("index", -1) ?: -1
            if (index != -1) {
                if (index < pager.childCount) {
                    for (page in pages) {
                        page.setLoadAll(true)
                    }
                    pager.currentItem = index
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra gives 0, so the intent selects the first tab.
        val index = intent.getIntExtra("index", 0)
        if (index != -1) {
            if (index < pager.childCount) {
                for (page in pages) {
                    page.setLoadAll(true)
                }
                // Leaving the first tab turns off its edit mode and disables entering it.
                if (index != 0) {
                    pages[0].setSetEditModeEnable(false)
                    pages[0].setSetEditMode(false)
                }
                pager.currentItem = index
            }
        }
    }

    /**
     * Every finish, including the default back press, opens "/app/main" before closing.
     */
    override fun finish() {          //关闭前跳转到主页
        ARouter.getInstance().build("/app/main")
                .navigation()
        super.finish()
    }

    /**
     * 每页数据
     */
    internal inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Returns the prebuilt fragment instead of creating one, so the adapter and pages always
         * agree.
         */
        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    inner class MyPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * The right-hand title action is enabled only on the first tab.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    if (pager != null) {
                        pager.isScrollEnabled()
                    }
                    setRightTextViewEnable(true)
                }
                else -> {
                    setRightTextViewEnable(false)
                }
            }
        }

    }
}
