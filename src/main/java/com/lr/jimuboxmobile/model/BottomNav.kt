/*
 * Every field is mutable; on a new instance isEnabled starts false and the eight image addresses
 * start null.
 */
package com.lr.jimuboxmobile.model

/**
 * 底部导航栏活动图标：开启时四个tab各有常态和选中态的图片地址
 */
class BottomNav {
    var isEnabled: Boolean = false
    var homepage_normal: String? = null
    var homepage_highlight: String? = null
    var projectlist_normal: String? = null
    var projectlist_highlight: String? = null
    var findpage_normal: String? = null
    var findpage_highlight: String? = null
    var mypage_normal: String? = null
    var mypage_highlight: String? = null
}
