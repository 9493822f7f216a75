/*
 * Shows the user's message categories as tabs over a pager of message-list fragments, and lets the
 * user mark one message or a whole category as read. onCreate loads the categories once. That
 * first result builds the parallel `pages` and `tabs` lists and wires the pager and the tab strip
 * to each other. After each successful read call, the categories are fetched again, and that later
 * result only switches the unread dots on the existing tabs. A loading dialog is shown before each
 * request and is closed by the observer of the response that finishes that flow.
 */
package com.lr.jimuboxmobile.view.activity.message

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.lib.view.weight.MainV2ViewPager
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.bean.message.MessageDisplayCategory
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.model.msgmodel.MessageItem
import com.lr.jimuboxmobile.model.msgmodel.TabEntity
import com.lr.jimuboxmobile.view.fragment.message.MessageListFragment
import com.lr.jimuboxmobile.viewmodel.MessageVM

/**
 * 消息中心
 */
@Route(path = "/message/center")
class MessageCenterActivity : BaseActivity(), MessageListFragment.ItemClickListener {
    /**
     * `messageVM` sends the read marks and `commonVM` supplies the categories; both are set in
     * onCreate before any request uses them.
     */
    private lateinit var messageVM: MessageVM
    private lateinit var commonVM: CommonVM
    private var adapter: MyPagerAdapter? = null

    /**
     * Index of the selected page, kept up to date by the pager listener; it restores the pager
     * position and picks which fragment readAll reloads.
     */
    private var currentPage = 0
    /**
     * `pages` and `tabs` line up by index: position i in both describes the same category, in the
     * order the server returned it.
     */
    private val pages = ArrayList<MessageListFragment>()
    private val tabs = ArrayList<CustomTabEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        initTitleBar()
        // The view models have to exist before getMessageCategroy below, which reads `commonVM`.
        messageVM = ViewModelProviders.of(this, mViewModelFactory)[MessageVM::class.java]
        commonVM = ViewModelProviders.of(this, mViewModelFactory)[CommonVM::class.java]
        initAction()
        Analytics.onEvent(applicationContext, "APP-进入消息中心")
        // This dialog is dismissed in the category observer once a non-null result arrives.
        showLoadingDialog()
        getMessageCategroy(false)
    }

    private fun initTitleBar() {
        setCenterText("消息中心")
        setRightImage(R.mipmap.messagecenter_read_all)
        setLeftOnClickListener(View.OnClickListener { hideSoftKeyboard();finish() })
    }

    private fun initAction() {
        setRightImageListener(View.OnClickListener {
            showLoadingDialog()
            readAll()
        })
    }

    override fun onClick(messageItem: MessageItem) {
        // 消息已读
        showLoadingDialog()
        readMessage(messageItem)
    }

    /**
     * With refresh false, tabs and pages are rebuilt from scratch; with true, only the dots of the
     * existing tabs change. A null emission is ignored and leaves the dialog up; a non-200 code
     * shows the server message instead.
     */
    fun getMessageCategroy(refresh: Boolean) {
        commonVM.getMessageCategory()
                .observe(this, Observer { t ->
                    if (t == null) {
                        return@Observer
                    }
                    dismissLoadingDialog()
                    if (t.code == 200) {
                        val list = t.data
                        if (refresh) {
                            refreshTabView(list)
                        } else {
                            initTabAndViewPagerViews(list)
                        }
                    } else {
                        ToastUtils.showToast(this, t.message)
                    }
                })
    }

    private fun readAll() {
        // 全部已读
        if (pages.isEmpty()) {
            dismissLoadingDialog()
            return
        }
        val page = findViewById<MainV2ViewPager>(R.id.pager)
        // Only the category of the page now on screen is marked; for example, pager item 1 marks
        // the second category.
        val fragment = pages[page.currentItem]
        val id = fragment.messageDisplayCategoryID
        val basicInfo = JimuboxEnv.getBasicInfo()!!
        messageVM.markCategoryRead(basicInfo.userId, id).observe(this, Observer { t ->
            if (t == null) {
                return@Observer
            }
            if (t.code == 200) {
                // On success, the category reload closes the dialog and refreshes the dots, and
                // refreshFragment reloads the visible list.
                getMessageCategroy(true)

                refreshFragment()
            } else {
                dismissLoadingDialog()
                ToastUtils.showToast(this, t.message)
            }
        })

    }

    private fun readMessage(messageItem: MessageItem) {
        messageVM.markRead(messageItem.messageID).observe(this, Observer { t ->
            if (t == null) {
                return@Observer
            }
            if (t.code == 200) {
                getMessageCategroy(true)
                // Flags the clicked item in place once the server confirms it; its list is not
                // reloaded here.
                messageItem.read = true
            } else {
                dismissLoadingDialog()
                ToastUtils.showToast(this, t.message)
            }
        })
    }

    /**
     * Reads `pages` and `tabs` directly, so the count and titles follow whatever those lists hold.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].tabTitle
        }
    }

    private fun initTabAndViewPagerViews(list: List<MessageDisplayCategory>) {
        tabs.clear()
        pages.clear()
        for (category in list) {
            pages.add(MessageListFragment().newInstance(category.id, category.name))
            // The dot flag is set when the unread count is positive: a count of 3 shows a dot, and
            // 0 hides it.
            tabs.add(TabEntity(category.name, 0, 0).also { it.shotDots = category.count > 0 })
        }
        initViewPager()
    }

    private fun initViewPager() {
        val transaction = supportFragmentManager
        adapter = MyPagerAdapter(transaction)
        val pager = findViewById<MainV2ViewPager>(R.id.pager)
        // Setting the limit to the page count keeps every fragment alive, so refreshFragment can
        // reach any page.
        pager.offscreenPageLimit = pages.size
        findViewById<MainV2ViewPager>(R.id.pager).adapter = adapter
        findViewById<MainV2ViewPager>(R.id.pager).currentItem = currentPage
        findViewById<MainV2ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Swipes move the tab strip and record the position in `currentPage`.
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.commonTable).currentTab = position
                currentPage = position
            }
        })

        initTabView()
        findViewById<MainV2ViewPager>(R.id.pager).currentItem = currentPage
    }

    private fun initTabView() {
        findViewById<CommonTabLayout>(R.id.commonTable).setTabData(tabs)

        var index = 0
        for (entity in tabs) {
            // The cast relies on initTabAndViewPagerViews having added only TabEntity objects.
            entity as TabEntity
            if (entity.shotDots) {
                findViewById<CommonTabLayout>(R.id.commonTable).showDot(index)
            } else {
                findViewById<CommonTabLayout>(R.id.commonTable).hideMsg(index)
            }
            index++
        }


        findViewById<CommonTabLayout>(R.id.commonTable).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab taps drive the pager, and the pager's listener then updates `currentPage`,
                // so both stay in sync.
                findViewById<MainV2ViewPager>(R.id.pager).currentItem = position
            }

            override fun onTabReselect(position: Int) {
                // Ignored
            }
        })
    }

    private fun refreshFragment() {
        // Uses the same page index that readAll marked, so the list the user is looking at
        // reloads.
        pages[currentPage].refreshData()
    }

    /**
     * Matches categories to tabs by position, so it expects the same order and length as the list
     * that built the tabs.
     */
    private fun refreshTabView(list: List<MessageDisplayCategory>) {
        var index = 0
        for (category in list) {
            val taskEntity = tabs[index] as TabEntity
            taskEntity.shotDots = category.count > 0
            if (taskEntity.shotDots) {
                findViewById<CommonTabLayout>(R.id.commonTable).showDot(index)
            } else {
                findViewById<CommonTabLayout>(R.id.commonTable).hideMsg(index)
            }
            index++
        }
    }

}
