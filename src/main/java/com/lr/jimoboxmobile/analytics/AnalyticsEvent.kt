/*
 * Fixed event names, each an "APP-" label naming a page and, for clicks and submits, the action on
 * it. They are compile-time constants, so Java callers inline the string value and only see a
 * changed value once they are rebuilt. Changing a value changes the name the log records for that
 * event.
 */
package com.lr.jimoboxmobile.analytics

/**
 * Names of the events the screens report through Analytics.
 */
object AnalyticsEvent {
    const val REGISTER_PAGE_VIEW = "APP-进入注册页"
    const val REGISTER_TO_LOGIN = "APP-注册页-去登录"
    const val REGISTER_CLICK = "APP-注册页-点击注册"
    const val REGISTER_SUCCESS = "APP-注册成功"
    const val TO_LOGIN = "APP-去登录"
    const val USER_INFO_LOAD_FAILED = "APP-我的页-用户信息获取失败"
    const val VENUS_LIST_ITEM_CLICK = "APP-轻松投列表-点击计划"
    const val VENUS_INVEST_PAGE = "APP-轻松投加入页"
    const val VENUS_INVEST_SUBMIT = "APP-轻松投加入页-提交"
    const val VENUS_INVEST_CONFIRM = "APP-轻松投加入确认"
    const val PROJECT_ITEM_CLICK = "APP-散标列表-点击项目"
    const val PROJECT_DETAIL = "APP-散标详情页"
    const val PROJECT_INVEST_PAGE = "APP-散标投资页"
    const val INVEST_SUBMIT = "APP-散标投资页-提交"
    const val INVEST_SUCCESS = "APP-投资成功"
    const val INVEST_PAGE_VIEW = "APP-项目集投资页"
    const val INVEST_CLICK = "APP-项目集投资页-点击投资"
    const val CREDIT_ASSIGN_LIST = "APP-债权转让列表"
    const val CREDIT_ASSIGN_DETAIL = "APP-债权转让详情页"
    const val CREDIT_ASSIGN_INVEST_LOGIN = "APP-债权转让详情页-去登录"
}
