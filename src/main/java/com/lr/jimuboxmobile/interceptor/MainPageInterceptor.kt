/*
 * ARouter interceptor for one case: the main page opened at app start by a logged-in user. In that
 * case it opens LockPatternActivity to compare the stored gesture instead of continuing the route.
 * Every other route goes on through callback.onContinue, as does the start-up case with no basic
 * info. If the gesture or user name is empty, the logged-in user is cleared first. init must run
 * before process so that context is available to start the activity.
 */
package com.lr.jimuboxmobile.interceptor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lr.jimoboxmobile.lib.view.tools.GestureUtils
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv

@Interceptor(priority = 4)
class MainPageInterceptor : IInterceptor {
    /**
     * Set only in init. While it is null, the safe call skips startActivity.
     */
    private var context: Context? = null
    override fun process(postcard: Postcard?, callback: InterceptorCallback) {
        if (postcard != null) {
            // Requires all three: the main path, the app_start extra set to true, and a logged-in
            // user.
            if (postcard.path == "/app/main" && postcard.extras.getBoolean("app_start")
                && JimuboxEnv.getIsLogin()
            ) {
                val userName = JimuboxEnv.getUserName()
                val gesture = GestureUtils.getGesture()
                if (!TextUtils.isEmpty(gesture) && !TextUtils.isEmpty(userName)) {
                    // Commas are removed from the stored gesture, so "1,2,3" becomes "123". The
                    // result is sent as a char array.
                    val pattern = gesture.replace(",", "")
                    val intent: Intent =
                        Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, context, LockPatternActivity::class.java)
                    intent.putExtra(LockPatternActivity.EXTRA_PATTERN, pattern.toCharArray())
                    var basicInfo = JimuboxEnv.getBasicInfo()
                    if (basicInfo != null) {
                        val name = basicInfo.userName
                        val realName = basicInfo.realName
                        // Android needs this flag when starting an activity from a context that is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("userName", name)
                        intent.putExtra("realName", realName)
                        intent.putExtra("profilePic", basicInfo.profilePic)
                        intent.putExtra("app_start", true)
                        intent.putExtra("tryCount", GestureUtils.getRetryCount())
                        intent.putExtra("showForgetAndOtherAccount", true)
                        intent.putExtra(
                            "gesture_password_check",
                            SharedUtil.getBoolean("gesture_password_check", true)
                        )
                        // Passes the original route's activityData extra through to the lock
                        // screen.
                        intent.putExtra(
                            "activityData",
                            postcard.extras.getSerializable("activityData")
                        )
                        context?.startActivity(intent)
                        // The custom transition is applied only when the context from init is an
                        // Activity.
                        if (context is Activity) {
                            (context as Activity).overridePendingTransition(R.anim.loading_in, R.anim.loading_out_fast)
                        }
                    } else {
                        callback.onContinue(postcard)
                    }

                } else {
                    // The gesture or user name is missing here. A stored login user and its saved
                    // login info are cleared before the route continues.
                    if (JimuboxEnv.getLoginUser() != null) {
                        JimuboxEnv.setNullUser()
                        GestureUtils.clearLoginInfo(context)
                    }
                    callback.onContinue(postcard)

                }
            } else {
                callback.onContinue(postcard)
            }
        }
    }

    override fun init(context: Context?) {
        this.context = context
    }
}
