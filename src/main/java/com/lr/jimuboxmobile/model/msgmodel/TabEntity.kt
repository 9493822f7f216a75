/*
 * Adapts a title and two icon resource ids to the tab layout's CustomTabEntity, whose getters
 * return the constructor values unchanged.
 */
package com.lr.jimuboxmobile.model.msgmodel

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * 消息中心的一个分类标签；shotDots 为该分类是否显示未读红点
 */
class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {
    var shotDots: Boolean = false

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
