/*
 * Holds app-wide constants in one companion object: tab identifiers, origin flags, intent and
 * parameter keys, result and message codes, error codes and header-style names. Groups reuse the
 * same small integers, so 1 alone can mean a home tab, an origin, a registration click or a single
 * assignment, and a value only has meaning within its own group.
 */
package com.lr.jimuboxmobile.lib.common.constant

class DataConstant {

    companion object {
        /**
         * Tab identifiers continue further down with the P2P, VENUS and DOME sub tabs, so the full
         * set is 0 to 6 plus 30 and 40 rather than one contiguous range.
         */
        const val TAB_TYPE_HOME = 1
        const val TAB_TYPE_PROJECTS = 2
        const val TAB_TYPE_SEARCH = 3
        const val TAB_TYPE_ACCOUNT = 4
        const val TAB_TYPE_SUB_CREDIT = 5
        const val TAB_TYPE_SUB_MARS = 6

        const val GESTURE_VERIFYFAILED_FROM = 1
        const val PROJECTDETAIL_FROM = 2

        const val TOTP_PARMAS_KEY_TOKEN = "token"
        const val TOTP_PARMAS_KEY_VERSION = "version"
        const val SEARCH_GOODS_KEY = "SEARCH_GOODS_KEY"
        const val SEARCH_ACTIVITY_KEY = "SEARCH_ACTIVITY_KEY"

        /**
         * This is not const, so unlike its neighbours it is not inlined at compile time, and Java
         * callers read it through a getter on Companion.
         */
        val ALIAS_TYPE_JIMU = "jimu"

        /**
         * These result codes share no value with the other four-digit codes in this object.
         */
        const val DATA_GESTURE_CREATE_RESULT_CODE = 1414
        const val DATA_INVEST_ACTIVITY_RESULT_CODE = 1415
        const val DATA_MESSAGE_CREDIT_ASSIGN_CONFIRM_SUCCESS = 1416
        const val CMBC_RECHARGE_BIND_SUCCESS = 1417

        const val CMBC_RECHARGE_CHANNEL_ROUTING_SUCCESS = 1422
        const val CMBC_TRANSFER_CLOSE = 1424
        const val CMBC_TRANSFER_SHOW = 1425
        const val TAB_TYPE_SUB_P2P = 0

        const val INTENT_INFO1 = "i1"
        const val INTENT_INFO2 = "i2"

        const val FRESHER = "fresher"

        /**
         * These values equal the HTTP statuses Unauthorized, Forbidden and Service Unavailable.
         */
        const val ERROR_CODE_TOKEN_ERROR = 401

        const val ERROR_CODE_OTHER_LOGIN = 403

        const val ERROR_CODE_SERVER_ERROR = 503

        const val INTENT_FROM = "iFrom"

        /**
         * Being negative, it cannot match any of the positive codes here.
         */
        const val ERROR_CODE_FORCE_UPGRADE = -10000

        const val CMBC_TRANSFER_TO_CMBC_FAILD = 1359
        const val CMBC_TRANSFER_TO_CMBC_SUCCESS = 1360

        const val BIND_PHONE_FAILD = 1102

        const val CMBC_RECHARGE_BIND_FAILD = 1201

        const val CREDIT_ASSIGN_TYPE_SINGLE = 1
        const val CREDIT_ASSIGN_TYPE_BATCH = 0

        const val TAB_TYPE_SUB_VENUS = 30
        const val TAB_TYPE_SUB_DOME = 40

        const val JMAUTH="jm-authorization"
        const val XDEVICEINFO="x-device-info"
        // 点击登录
        const val LANDING_LOGIN_CLICK = 0
        // 点击注册
        const val LANDING_REGIST_CLICK = 1
        // 点击绑定手机号
        const val LANDING_BIND_PHONE_CLICK = 2
        // 从基金投资，去登陆界面
        const val LANDING_LOGIN_CLICK_FUND = 3

        /**
         * These repeat the values of LANDING_LOGIN_CLICK and LANDING_REGIST_CLICK, so code that
         * receives both kinds cannot tell them apart by value alone.
         */
        const val MENU_LOGIN_CLICK = 0
        const val MENU_REGIST_CLICK = 1

        const val MY_GO_BACK = 2

        // 积分不可用
        const val POINTS_BUTTON_UNENABLE = 0

        const val ACCOUNT_FROM = 1

        /**
         * These tag codes interleave with TYPE_MARS through TYPE_PROJECT, 1237 to 1239, but no two
         * of them share a value.
         */
        const val TAG_ASSENT_SINGLE_SUCCESS = 1232
        const val TAG_ASSENT_BATCH = 1288
        const val TAG_ASSENT_SINGLE_FAIL = 1233
        const val TAG_ASSENT_ALL_SUCCESS = 1235
        const val TAG_ASSENT_ALL_FAIL = 1236
        const val TAG_ASSENT_TIMEOUT = 2132

        const val TYPE_MARS = 1237
        const val TYPE_VENUS = 1238
        const val TYPE_PROJECT = 1239

        const val URL_CODE = 251
    }
}
