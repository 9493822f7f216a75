/*
 * typeItems starts null, so readers must handle a missing list.
 */
package com.lr.jimuboxmobile.model

/**
 * 首页信息：首页列出的各类产品
 */
class HomeInfo {
    var typeItems: List<HomeTypeItem>? = null
}
