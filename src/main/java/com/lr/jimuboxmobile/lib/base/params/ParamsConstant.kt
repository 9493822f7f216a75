/*
 * Collects the string keys that other code stores and reads values under, as compile-time
 * constants in one companion object, so that every writer and reader uses the same literal.
 * Because they are const, Kotlin inlines each literal where it is used and exposes it to Java as a
 * static field of ParamsConstant, so any code that uses a key must be recompiled after its value
 * changes.
 */
package com.lr.jimuboxmobile.lib.base.params

class ParamsConstant {
    companion object {
        // 标的详情跳转页面 标志
        const val PARAMS_FROM_DETAIL = "from_detail"
        // 导航栏Tab index
        const val PARAMS_MAIN_PAGE_TAB = "tab_index"
        // 银行卡绑定测试用
        const val PARAMS_MAIN_CARD_BINDING = "card_binding"
        // 我的资产subTab
        const val PARAMS_SUB_PAGE_TAB = "sub_tab_index"
        // 项目列表subTab
        const val PARAMS_PROJECT_SUB_PAGE_TAB = "project_sub_tab_index"
        //绑卡成功后页面调转
        const val INVEST_SUCCESS_URL = "invest_success_url"
        // 标的列表页加载失败 msg
        const val INVEST_FAIL_MESSAGE = "invest_fail_msg"
        // 标的列表 -> 标的详情 标的类型
        const val INVEST_SUCCESS_TYPE = "invest_project_type"
        // 债权出让/ 债权转让 入口
        const val CREDIT_ASSIGN_SELL_TYPE = "credit_assign_sell_type"
        //用户是否为天秤新用户
        const val IS_VENUS = "isVenus"
        const val VENUS_RESULT_NAME = "name"
        const val VENUS_RESULT_TYPE = "type"
        const val VENUS_RESULT_ERROR = "error"
        // 快速充值必要参数
        const val QUICK_RECHARGE_CARD_INFO = "RechargeCardInfo"
        /**
         * Casing is mixed within this group ("RechargeCardInfo" against "rechargeFromInvest"), and
         * keys match only with exact case, so refer to these constants rather than retyping the
         * literals.
         */
        const val QUICK_RECHARGE_FROM_BINDCARD = "RechargeFromBindCard"
        const val QUICK_RECHARGE_FROM_INVEST = "rechargeFromInvest"
        const val QUICK_RECHARGE_PATH = "rechargeFromPath"
        // 绑卡结果
        const val CARD_BIND_MESSAGE = "message"
        const val CARD_BIND_RESULT = "result"
        // 选择银行卡界面银行卡data
        const val WITHDRAW_CARDS = "withdrawBanks"
        // 活动详情活动url
        const val ACTIVITY_DETAIL_URL = "activity"
        /**
         * The activity group uses the short literals "activity", "title" and "path", so these keys
         * must be used on both the writing and the reading side to match.
         */
        const val ACTIVITY_DETAIL_TITLE = "title"
        const val ACTIVITY_DETAIL_PATH = "path"

        const val PARAMS_FROM_ACCOUNT_PAGE = "from_account_page"

        // 登录页面
        const val PARAMS_NEED_LOG_IN = "need_log_in"
        // 会话失效
        const val ERROR_CODE = "error_code"
        const val ERROR_MSG = "error_msg"

        // app是否强制更新
        const val FORCE_UPGRADE = "forceUpgrade"
    }
}
