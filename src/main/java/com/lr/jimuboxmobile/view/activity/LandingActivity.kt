/*
 * Shows the first-launch guide pages in a ViewPager with a circle indicator, plus three buttons
 * that lead to the main screen, to login or to registration. All buttons share one 1200 ms click
 * guard through mExitTime. Each accepted click first records in shared preferences that the guide
 * has been passed. An optional ActivityData from the intent is forwarded to the main screen, and
 * pressing back exits the whole application.
 */
package com.lr.jimuboxmobile.view.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.view.Window
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper
import com.lr.jimuboxmobile.view.adapter.LandingAdapter
import com.viewpagerindicator.CirclePageIndicator

/**
 *
 * 引导页
 */
@Route(path = "/app/land")
class LandingActivity : BaseActivity() {
    //    跳转登录用的
    internal val STARTLOGINCODE = 0
    /**
     * Request codes passed with the login route so that the login and registration results can be
     * told apart.
     */
    internal val STARTREGISTCODE = 1

    private var isRegistSuccessed = false
    /**
     * Time in ms of the last accepted button click, and starting at 0 lets the first click
     * through.
     */
    private var mExitTime = 0L
    private var adapter: LandingAdapter? = null
    /**
     * Taken from the activityData intent extra, and null when the extra is absent.
     */
    private var mActivityData: ActivityData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        isShowTitleBar = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        this.overridePendingTransition(R.anim.loading_in_left, R.anim.loading_out_left)
        mActivityData = intent.getSerializableExtra("activityData") as ActivityData?

        initView()
        initListener()
    }

    private fun initView() {

        // Creates the adapter only when none exists yet.
        adapter?: let {
           adapter = LandingAdapter(this)
        }
        findViewById<ViewPager>(R.id.landing_viewPager).adapter = adapter

        // The indicator is bound to the same pager so that its dots follow the current page.
        findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(findViewById<ViewPager>(R.id.landing_viewPager))
        findViewById<ViewPager>(R.id.landing_viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                // The enter button shows only on the page at index 3 and is hidden on every other
                // page, so swiping from index 3 back to 2 hides it again.
                if (position == 3) {
                    findViewById<Button>(R.id.activity_landing_get_info).visibility = View.VISIBLE
                } else {
                    findViewById<Button>(R.id.activity_landing_get_info).visibility = View.GONE
                }
            }
        })

    }

    private fun initListener() {
        findViewById<Button>(R.id.activity_landing_get_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val nowClickTime = System.currentTimeMillis()
                // For example, a click at t=5000 after one accepted at t=4000 gives a difference
                // of 1000, which is not above 1200, so it is ignored.
                if (nowClickTime - mExitTime > 1200) {
                    mExitTime = nowClickTime
                    firstStart()
                    // The installed version code is saved along with the first-start flag before
                    // the app leaves this screen.
                    PreferenceHelper.putInt("old_version____", DeviceUtil.getVersionCodeQuietly(this@LandingActivity))
                    // When an ActivityData came in, it goes to the main route, and the return
                    // skips the plain navigation below.
                    mActivityData?.let {
                        ARouter.getInstance().build("/app/main")
                                .withBoolean("app_start", true)
                                .withSerializable("activityData", it).navigation()
                        return
                    }
                    ARouter.getInstance().build("/app/main")
                            .withBoolean("app_start", true).navigation()
                }
            }
        })
        findViewById<Button>(R.id.activity_landing_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LandingV2LandingPage()
            }
        })
        findViewById<Button>(R.id.activity_landing_regist).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val nowClickTime = System.currentTimeMillis()
                if (nowClickTime - mExitTime > 1200) {
                    mExitTime = nowClickTime
                    firstStart()
                    // Registration uses the same login route as the login button but passes from
                    // 1233 instead of 1232, with request code STARTREGISTCODE.
                    ARouter.getInstance().build("/common/login").withInt("from", 1233).navigation(this@LandingActivity, STARTREGISTCODE)
                }

            }
        })
    }

    /**
     * 保存是否是第一次启动
     */
    private fun firstStart() {
        // The flag goes into the private jimubox preferences file, where false marks the guide as
        // already passed.
        var sharedPreferences = getSharedPreferences("jimubox", Context.MODE_PRIVATE)
        var edit = sharedPreferences.edit()
        edit.putBoolean("firstStart_v1.0.4", false)
        edit.apply()
        edit.commit()
    }


    /**
     * 点击登录按钮时回调
     */
    fun LandingV2LandingPage() {
        // Login click handler, guarded by the same shared 1200 ms window as the other buttons.
        val nowClickTime = System.currentTimeMillis()
        if (nowClickTime - mExitTime > 1200) {
            mExitTime = nowClickTime
            firstStart()
            ARouter.getInstance().build("/common/login").withInt("from", 1232).withBoolean("isRegistSuccessed", isRegistSuccessed).navigation(this@LandingActivity, STARTLOGINCODE)
        }

    }

    override fun onBackPressed() {
        // After the default back handling finishes this screen, the whole application is exited.
        super.onBackPressed()
        ActivityStack.exitApplication()
    }


}
