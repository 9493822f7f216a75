/*
 * Shared click handler that opens the "/common/activity" route and passes it, as the "activity"
 * string extra, the address built from the current host plus the activity path.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.apis.ApiPaths
import com.lr.jimuboxmobile.lib.common.base.Domain

internal object CommonActivityClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = Domain.getHost() + ApiPaths.activityPath()
        ARouter.getInstance().build("/common/activity")
            .withString("activity", url)
            .navigation()
    }
}
