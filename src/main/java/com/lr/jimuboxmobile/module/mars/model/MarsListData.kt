/*
 * Items start empty, never null, so the list fragment can read them directly.
 */
package com.lr.jimuboxmobile.module.mars.model

/**
 * 一页自担风险项目
 */
class MarsListData {
    var totalCount: Int = 0
    var items: ArrayList<MarsItem> = ArrayList()
}
