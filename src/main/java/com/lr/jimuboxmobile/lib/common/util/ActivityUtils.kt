package com.lr.jimuboxmobile.lib.common.util

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ActivityUtils {

    companion object {
        /**
         * Taps closer together than this count as one.
         */
        private const val MIN_CLICK_DELAY_TIME = 500L

        private var lastClickTime = 0L

        /**
         * True when the stored user's mobile is verified.
         */
        @JvmStatic
        val mobilesVerified: Boolean
            get() = JimuboxEnv.getUserInfo()?.mobileIsVerified == 1

        /**
         * Runs the consumer on the view's clicks, taking one click per 1200 ms.
         */
        @JvmStatic
        fun viewClicks(view: View, consumer: Consumer<Any>): Disposable =
            RxView.clicks(view).throttleFirst(1200, TimeUnit.MILLISECONDS).subscribe(consumer)

        /**
         * True while less than MIN_CLICK_DELAY_TIME has passed since the last tap that went
         * through; such a tap is dropped and does not restart the interval.
         */
        fun isFastClick(): Boolean {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
                return true
            }
            lastClickTime = now
            return false
        }

        /**
         * Opens the route on the tab tabIndex and its sub tab subTabIndex (and, on the product tab,
         * the project list's own sub tab), which the main screen reads as tab_index,
         * sub_tab_index and project_sub_tab_index.
         */
        @JvmStatic
        @JvmOverloads
        fun navigateToTab(path: String, tabIndex: Int, subTabIndex: Int, projectSubTabIndex: Int = -1) {
            ARouter.getInstance().build(path)
                .withInt("tab_index", tabIndex)
                .withInt("sub_tab_index", subTabIndex)
                .withInt("project_sub_tab_index", projectSubTabIndex)
                .navigation()
        }

        /**
         * Opens the url in the app's web page.
         */
        @JvmStatic
        fun openUrl(url: String) {
            ARouter.getInstance().build("/common/activity").withString("activity", url).navigation()
        }

        /**
         * Opens the url in the app's web page with no title bar.
         */
        @JvmStatic
        fun openFullScreenUrl(url: String) {
            ARouter.getInstance().build("/common/activity").withString("activity", url)
                .withBoolean("fullScreen", true).navigation()
        }
    }
}
