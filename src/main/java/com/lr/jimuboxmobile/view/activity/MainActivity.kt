/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs drive a TabNavHostFragment's
 * NavController, plus a slide-out reminder popover and a message dialog. Tab taps go through
 * onNavDestinationSelected to the controller. The controller's navigated listener then checks the
 * matching menu item and reloads its server-supplied icons from the BottomNav fetched by HomeVM.
 * Each resume refetches icons, checks for a pending push and reloads reminders from MessageVM;
 * these fill the shared section list and ID string that showMessageDetail hands to the dialog
 * before marking those IDs read. A GestureDetector fed from dispatchTouchEvent slides the popover
 * in and out, and onNewIntent turns extras into tab selections, dialogs and routes.
 */
package com.lr.jimuboxmobile.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.network.manager.NetworkManager
import com.lr.jimuboxmobile.logger.Logger2
import com.lr.jimuboxmobile.model.BottomNav
import com.lr.jimuboxmobile.model.msgmodel.PopMessageSection
import com.lr.jimuboxmobile.push.PushMessageHelper
import com.lr.jimuboxmobile.view.fragment.TabNavHostFragment
import com.lr.jimuboxmobile.view.fragment.message.MessagePopDialogFragment
import com.lr.jimuboxmobile.viewmodel.HomeVM
import com.lr.jimuboxmobile.viewmodel.MessageVM

import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

@Route(path = "/app/main")
class MainActivity : BaseActivity(), PageRefreshListener,
    MessagePopDialogFragment.OnTakeAwardListener, HasSupportFragmentInjector {

    /**
     * Marked for ARouter to fill from the tab_index extra; onNewIntent overwrites it with the new
     * intent's value, where -1 means keep the current tab.
     */
    @JvmField
    @Autowired(name = "tab_index")
    var position = 0

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>//Fragment注入

    private var firstTime: Long = 0//按二次退出系统时间标志
    private var bottomNav: BottomNav? = null
    private lateinit var mDetector: GestureDetector
    /**
     * Created once in onCreate and reused each time the popover is tapped.
     */
    private lateinit var mPopFragment: MessagePopDialogFragment

    private lateinit var navController: NavController
    private lateinit var navHostFragment: TabNavHostFragment
    private lateinit var mHomeVM: HomeVM
    private lateinit var mMessageVM: MessageVM

    private var mIsShowing: Boolean = false//是否显示待领取
    /**
     * Distance the popover slides left, set in onCreate from 35 dp; showPopoverAnimation moves
     * translationX to its negative and back to 0.
     */
    private var mXoffset = 0f
    private var mInRefreshing: Boolean = false
    /**
     * Last value a page reported through onScroll; the downward-drag gesture only opens the
     * popover while it is true.
     */
    private var mMessageShowButton = false
    /**
     * The show-then-hide set and the standalone hide; each animation method cancels the other's
     * animator before starting its own.
     */
    private var mSet: AnimatorSet? = null
    private var mHide: ObjectAnimator? = null
    /**
     * Rebuilt by getRemindInfo as one header section per reminder group followed by one section
     * per message, and read by showMessageDetail.
     */
    private var mMessageSectionList = arrayListOf<PopMessageSection>()
    /**
     * Comma-separated message IDs matching mMessageSectionList with the trailing comma removed,
     * e.g. "12,34"; passed to the dialog and to readMessage.
     */
    private var mMessageIDs = ""
    override fun onScroll(y: Boolean) {
        mMessageShowButton = y
    }

    override fun onRefresh() {
        getRemindInfo()
    }

    /**
     * Reminders are reloaded after an award is taken; if the account tab is already checked,
     * setting selectedItemId again runs the selection listener, so the account destination is
     * navigated to once more.
     */
    override fun onTakeAward(ids: String) {
        getRemindInfo()
        val navigationView = findViewById<BottomNavigationView>(R.id.navigation)
        val item = navigationView.menu.findItem(R.id.navigation_account)
        if (item.isChecked) {
            navigationView.selectedItemId = R.id.navigation_account
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        //设置标题栏不可见
        isShowTitleBar = false
        super.onCreate(savedInstanceState)

        mXoffset = DeviceUtil.dpToPx(35f, this).toFloat()
        setContentView(R.layout.main_activity_layout)

        mHomeVM = ViewModelProviders.of(this, mViewModelFactory).get(HomeVM::class.java)
        mMessageVM = ViewModelProviders.of(this, mViewModelFactory).get(MessageVM::class.java)
        // The nav host can only be found after setContentView inflates it, and navController must
        // be set before setNavigationSelect registers listeners on it.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as TabNavHostFragment
        navController = navHostFragment.navController
        //底部tab栏setup
        mPopFragment = MessagePopDialogFragment()
        mDetector = GestureDetector(this, MyGestureLisenter())
        setNavigationSelect()
        ActivityStack.setCurrentActivity(this)
        initAction()
        // Does nothing unless the launching intent carries an activityData extra.
        openActivityFromIntent()

    }

    private fun initAction() {
        val layout = findViewById<LinearLayout>(R.id.popover_layout)
        layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showMessageDetail()
            }
        })
    }

    /**
     * The dialog is shown before its setters run; all four values come from the last getRemindInfo
     * result, and the same IDs are then marked read.
     */
    private fun showMessageDetail() {
        mPopFragment.show(supportFragmentManager, "dialog")
        mPopFragment.setShowButton(mIsShowing)
        mPopFragment.setMessage(mMessageSectionList)
        mPopFragment.setMessageIDs(mMessageIDs)
        mPopFragment.setOnTakeAwardLisenter(this)
        readMessageInfo(mMessageIDs)
    }

    /**
     * A 200 response hides the popover, since its messages are now read; a null or other response
     * leaves it as is.
     */
    private fun readMessageInfo(ids: String) {
        mMessageVM.readMessage(ids).observe(this, Observer { res ->
            if (res != null && res.code == 200) {
                val layout = findViewById<LinearLayout>(R.id.popover_layout)
                layout.visibility = View.GONE
            }
        })
    }

    private fun showPopoverAnimation() {
        // True while the popover is slid out. It is cleared when the set ends and it gates both
        // gestures.
        // Any running hide is stopped first so two animators do not drive translationX at once.
        mHide?.let {
            it.cancel()
        }
        mInRefreshing = true
        mSet = AnimatorSet()
        // Timeline: slide out over 200 ms, hold 3000 ms, slide back over 200 ms, so the set ends
        // after about 3400 ms unless cancelled.
        val show =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.popover_layout), "translationX", -mXoffset)
        show.duration = 200
        val hide =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.popover_layout), "translationX", 0f)
        hide.startDelay = 3000
        hide.duration = 200

        mSet?.let {
            // hide is scheduled after show, so the popover returns by itself without a second
            // gesture.
            it.play(hide).after(show)
            it.start()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mInRefreshing = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }

    private fun hidePopoverAnimation() {
        // If the set is still running, cancelling it also delivers onAnimationEnd, so
        // mInRefreshing is cleared as the hide starts, not when it finishes.
        mSet?.let {
            it.cancel()
        }
        // With a single value the animator starts from the current translationX, so a popover
        // caught mid-slide returns from wherever it is.
        mHide = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.popover_layout), "translationX", 0f)
        mHide?.let {
            it.duration = 200
            it.start()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mInRefreshing = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }

    private fun setNavigationSelect() {
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(
            BottomNavigationView.OnNavigationItemSelectedListener {
                // popUp true clears back to the graph's start destination before each tab switch.
                onNavDestinationSelected(item = it, navController = navController, popUp = true)
            })


        // Keeps the bar in step with every navigation, not only taps, by checking the item whose
        // id matches the destination or one of its parent graphs.
        navController.addOnNavigatedListener(NavController.OnNavigatedListener { _, destination ->
            val view = findViewById<BottomNavigationView>(R.id.navigation)
            val menu = view.menu
            val size = menu.size()
            for (i in 0 until size) {
                val item = menu.getItem(i)
                if (matchDestination(destination, item.itemId)) {
                    item.isChecked = true
                    // Icons are reloaded after the check so each tab picks its checked or
                    // unchecked URL; nothing happens until getTabIcons has stored a BottomNav.
                    setTabIcons(bottomNav)
                }
            }
        })
    }

    internal fun onNavDestinationSelected(
        item: MenuItem,
        navController: NavController,
        popUp: Boolean
    ): Boolean {
        // Single-top avoids stacking a second copy of a tab that is already on top.
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        if (popUp) {
            // Pops to the start destination but keeps it (inclusive is false), so the back stack
            // holds the start plus the chosen tab and back returns to the start.
            builder.setPopUpTo(
                findStartDestination(navController.graph).id,
                false
            )
        }
        val options = builder.build()
        // An id the graph cannot navigate to throws IllegalArgumentException; returning false
        // tells BottomNavigationView not to mark the item selected.
        return try {
            navController.navigate(item.itemId, null, options)
            true
        } catch (e: IllegalArgumentException) {
            false
        }

    }

    /**
     * Descends through nested graphs by following each graph's start destination until it reaches
     * a destination that is not a graph; root graph, then nested graph, then its start fragment
     * returns that fragment.
     */
    internal fun findStartDestination(graph: NavGraph): NavDestination {
        var startDestination: NavDestination = graph
        while (startDestination is NavGraph) {
            startDestination = startDestination.findNode(startDestination.startDestination)
        }
        return startDestination
    }

    /**
     * Walks from destination up through its parents, stopping at the first id equal to destId or
     * at the root. The !! holds because the loop only moves to non-null parents. E.g. a fragment
     * inside a nested graph with id navigation_project matches the project item.
     */
    internal fun matchDestination(destination: NavDestination, @IdRes destId: Int): Boolean {
        var currentDestination: NavDestination? = destination
        while (currentDestination!!.id != destId && currentDestination.parent != null) {
            currentDestination = currentDestination.parent
        }
        return currentDestination.id == destId
    }

    private fun getTabIcons() {
        // Only a non-null 200 response replaces bottomNav and repaints the icons; other results
        // keep the previous config.
        mHomeVM.getBottomNav().observe(this, Observer { res ->
            if (res != null && res.code == 200) {
                this.bottomNav = res.data
                setTabIcons(this.bottomNav)
            }
        })
    }

    private fun setTabIcons(nav: BottomNav?) {
        // Server icons are used only when the config is present and enabled; otherwise the menu
        // keeps its current icons. When enabled, all eight URLs must be non-null, because each is
        // asserted with !!.
        if (nav != null && nav.isEnabled) {
            val navigationView = findViewById<BottomNavigationView>(R.id.navigation)
            val homeItem = navigationView.menu.findItem(R.id.navigation_home)
            setTabItemSrc(homeItem, nav.homepage_normal!!, nav.homepage_highlight!!)

            val projectItem = navigationView.menu.findItem(R.id.navigation_project)
            setTabItemSrc(projectItem, nav.projectlist_normal!!, nav.projectlist_highlight!!)

            val searchItem = navigationView.menu.findItem(R.id.navigation_search)
            setTabItemSrc(searchItem, nav.findpage_normal!!, nav.findpage_highlight!!)

            val accountItem = navigationView.menu.findItem(R.id.navigation_account)
            setTabItemSrc(accountItem, nav.mypage_normal!!, nav.mypage_highlight!!)
        }
    }

    /**
     * Chooses by the item's checked state at call time, which is why setNavigationSelect calls
     * setTabIcons again after checking an item.
     */
    private fun setTabItemSrc(item: MenuItem, uncheckedUrl: String, checkedUrl: String) {
        if (item.isChecked) {
            setTabSrc(item, checkedUrl)
        } else {
            setTabSrc(item, uncheckedUrl)
        }
    }

    private fun setTabSrc(item: MenuItem, tabSrc: String) {
        // Loads into a 44 by 44 target; the icon changes later, when Glide delivers the drawable.
        Glide.with(this).load(tabSrc).into(TabSimpleTarget(item, 44, 44))
    }

    inner class TabSimpleTarget(var menuItem: MenuItem, var weidth: Int, var height: Int) :
        SimpleTarget<GlideDrawable>(weidth, height) {
        override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
            menuItem.icon = resource
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    private fun openActivityFromIntent() {
        intent.getSerializableExtra("activityData")?.let {
            // Runs 300 ms later on the navigation view and reads the extra again at that point, so
            // it uses whatever intent the activity holds then, which onNewIntent can replace.
            findViewById<BottomNavigationView>(R.id.navigation).postDelayed(
                {
                    val activityData = intent.getSerializableExtra("activityData") as ActivityData?
                    ARouter.getInstance().build("/common/activity")
                        .withString("activity", activityData?.address)
                        .withString("title", activityData?.title)
                        .navigation()
                },
                300L
            )
        }
    }

    override fun onResume() {
        // Runs on every return to the screen, so icons, the pending push and reminders are
        // refreshed each time.
        super.onResume()
        getTabIcons()
        checkPush()
        getRemindInfo()
    }

    private fun getRemindInfo() {
        // A null result is ignored; a non-200 code hides the popover; a 200 code stores the
        // take-button flag and rebuilds the list and IDs.
        mMessageVM.getMessageNotify().observe(this, Observer {res ->
            if (res != null) {
                if (res.code == 200) {
                    mIsShowing = res.data.showTakeButton
                    // Both collections are cleared first so repeated refreshes do not append
                    // duplicates. E.g. one group with messages 12 and 34 gives sections [header,
                    // 12, 34] and IDs "12,34," before trimming.
                    if (!res.data.showList.isEmpty()){
                        val layout = findViewById<LinearLayout>(R.id.popover_layout)
                        layout.visibility = View.VISIBLE
                        mMessageSectionList.clear()
                        mMessageIDs = ""
                        for (data in res.data.showList){
                            mMessageSectionList.add(PopMessageSection(true,data.title))
                            for (item in data.messageRemindList){
                                mMessageSectionList.add(PopMessageSection(item))
                                mMessageIDs += "${item.messageID},"
                            }
                        }
                    }else{
                        mMessageIDs = ""
                        mMessageSectionList.clear()
                        val layout = findViewById<LinearLayout>(R.id.popover_layout)
                        layout.visibility = View.GONE
                    }
                    // Drops the trailing comma the loop adds, turning "12,34," into "12,34"; an
                    // empty string is left as is.
                    if (mMessageIDs.endsWith(",")){
                        mMessageIDs = mMessageIDs.substring(0,mMessageIDs.length - 1)
                    }
                }else{
                    val layout = findViewById<LinearLayout>(R.id.popover_layout)
                    layout.visibility = View.GONE
                }
            }
        })
    }

    private fun checkPush() {
        // Acts only when the push token and alias are both non-empty and a push is pending; the
        // flag is cleared before PushMessageActivity starts so later resumes do not open it again.
        val token = PushMessageHelper.getPushToken()
        val pushAlias = PushMessageHelper.getPushAlias()
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(pushAlias)) {
            if (PushMessageHelper.isPushPending()) {
                PushMessageHelper.setPushPending(false)
                startActivity(Intent(this, PushMessageActivity::class.java))
            }
        }
    }

    override fun onBackPressed() {
        // firstTime starts at 0, so the first press always takes the else branch. E.g. presses at
        // 10,000 ms and 12,500 ms differ by 2,500 ms and exit, while a second press 4,000 ms after
        // the first only resets firstTime and shows the tip again.
        if (System.currentTimeMillis() - firstTime < 3000) {//如果两次按下的时间差小于3秒，则退出程序
            clearSessionOnExit()
            super.onBackPressed()
        } else {
            firstTime = System.currentTimeMillis()
            showTips(getString(R.string.toast_main_exit))
        }
    }

    private fun clearSessionOnExit() {
        NetworkManager.getInstance().release()
        ActivityStack.exitApplication()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent reads, such as a still-pending runnable
        // from openActivityFromIntent, see these extras.
        setIntent(intent)

        //当position值为-1时不需设置选中TAB页
        position = intent!!.getIntExtra("tab_index", -1)
        val sub_tab_index = intent.getIntExtra("sub_tab_index", -1)
        val project_sub_tab_index = intent.getIntExtra("project_sub_tab_index", -1)
        // position is a menu index, 0 for the first item, and must be below the menu size; setting
        // selectedItemId runs the selection listener and navigates.
        if (position != -1) {
            // Sub-tab indexes become default arguments of the project destination before the tab
            // is selected, so the navigation that follows carries them; project_sub_tab_index is
            // stored even when it is -1.
            if(sub_tab_index!=-1){
                val bundle = Bundle()
                bundle.putInt("sub_tab_index", sub_tab_index)
                bundle.putInt("project_sub_tab_index", project_sub_tab_index)
                navController.graph.findNode(R.id.navigation_project).addDefaultArguments(bundle)
            }
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId =
                    findViewById<BottomNavigationView>(R.id.navigation).menu.getItem(position).itemId
        }
        if (intent.getBooleanExtra("card_binding", false)) {//绑卡
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
            CheckRiskDataConstant.showOffLineRechargeDialog(this, JimuboxEnv.getUserInfo())
        }
        val withdrawSuccess = intent.getBooleanExtra("withdrawSuccess", false)
        val withdrawFailure = intent.getBooleanExtra("withdrawFailure", false)
        var content = intent.getStringExtra("content")
        if (withdrawSuccess || withdrawFailure){//提现成功
            // If both flags are set, the success default fills empty content first and the failure
            // check then finds it non-empty, so the success text is shown; non-empty content from
            // the intent is always kept.
            if (withdrawSuccess){
                if (content.isNullOrEmpty()){
                    content = "提现成功！"
                }
            }
            if (withdrawFailure){
                if (content.isNullOrEmpty()){
                    content = "提现失败！"
                }
            }
            // Not cancelable, so only the single confirm button closes it.
            val dialog = TwoTextDialog(this, R.style.assign_dialog)
            dialog.setCancelable(false)
            dialog.setTitle("提示")
            dialog.setContent(content)
            dialog.setSingleButton(getString(R.string.confirm), View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }
        val rechargeSuccess = intent.getBooleanExtra("rechargeSuccess", false)
        if (rechargeSuccess){//充值成功
            val dialog = TwoTextDialog(this, R.style.assign_dialog)
            dialog.setCancelable(false)
            dialog.setContent("充值成功！")
            dialog.setSingleButton(getString(R.string.confirm), View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }
        val rechargeUnknown = intent.getBooleanExtra("rechargeUnknown", false)
        if (rechargeUnknown){
            val rechargeMessage = intent.getStringExtra("rechargeUnknownMessage")
            ToastUtils.show(this,rechargeMessage)
        }
        val investSuccess = intent.getBooleanExtra("investSuccess", false)
        if(investSuccess){
            // Only when investSuccess and startvenus are both true: opens the /myVenus/main route
            // and selects the account tab beneath it.
            val startVenus = intent.getBooleanExtra("startvenus",false)
            if(startVenus){
                ARouter.getInstance().build("/myVenus/main").navigation()
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId =
                    R.id.navigation_account
            }
        }

    }


    /**
     * Only onScroll acts; every callback returns false.
     */
    inner class MyGestureLisenter : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent?) {
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent?): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            Logger2.log("main activity  : onScroll distanceX=$distanceX distanceY=$distanceY")
            // distanceY is the previous position minus the current one, so a negative value means
            // the finger moved down. A downward move opens the popover when it is closed and a
            // page has allowed it; an upward move while it is open starts the early hide.
            if (distanceY < 0 && !mInRefreshing && mMessageShowButton) {//显示
                showPopoverAnimation()
            } else if (distanceY > 0 && mInRefreshing) {
                hidePopoverAnimation()
            }
            return false
        }

        override fun onLongPress(e: MotionEvent?) {
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch reaches the detector before normal dispatch, so drags over child views that
        // consume touches still drive the popover; the detector's return value is ignored.
        mDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
