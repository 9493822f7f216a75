package com.lr.jimuboxmobile.lib.common.util

import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.bean.FinishTypeEnum

/**
 * Opens what a banner or activity entry points at: FinishTypeEnum gives the route of its urlType
 * (each one the web screen, URL_FULL without the title bar), the address is the page and the title
 * its title. An unknown urlType opens the address as a plain URL.
 */
object BannerRouter {

    fun route(data: ActivityData) {
        val type = FinishTypeEnum.values().firstOrNull { it.typeCode == data.urlType } ?: FinishTypeEnum.URL
        ARouter.getInstance().build(type.path)
            .withString("activity", data.address)
            .withString("title", data.title)
            .withBoolean("fullScreen", type == FinishTypeEnum.URL_FULL)
            .navigation()
    }

    fun navigate(data: ActivityData) {
        route(data)
    }
}
