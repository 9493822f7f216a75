/*
 * Holds the app's route path strings as compile-time String constants, each a slash-led path such
 * as "/autoinvest/start" whose first segment names a group shared by related screens or services.
 * Callers read them through the class name, e.g. RouterPath.PATH_START_AUTO_INVEST. Because each
 * is a const val, the compiler copies the literal into every class that uses it, so a changed
 * value only reaches callers that are recompiled. Nothing here checks that a path is unique or in
 * use. Near-identical paths are kept apart only by their characters, so case and separators such
 * as "/" versus "_" matter.
 */
package com.lr.jimuboxmobile.lib.common.arouter

/**
 * Has no state or instance members; everything useful lives in the companion object, so an
 * instance of RouterPath offers nothing to call.
 */
class RouterPath {
    /**
     * The companion object lets each constant be read as RouterPath.NAME with no instance. const
     * is allowed because every value is a String literal. From Java the same values appear as
     * static final fields of RouterPath.
     */
    companion object {
        /**
         * "/user/nick_name" has two segments in group "user"; the same group recurs further down
         * for the password, phone, info, avatar and qr paths.
         */
        const val PATH_USER_NICK_NAME = "/user/nick_name"
        /**
         * PATH_USER_OPEN_CMBC is a prefix of PATH_USER_OPEN_CMBC_CHANGE: "/user/opencmbc" plus
         * "/change" gives the three-segment "/user/opencmbc/change", so the two remain distinct
         * strings even though one starts with the other.
         */
        const val PATH_USER_OPEN_CMBC = "/user/opencmbc"
        const val PATH_USER_OPEN_CMBC_CHANGE = "/user/opencmbc/change"
        /**
         * The three autoinvest entries share the first segment "autoinvest" and differ only in the
         * last segment: start, set and success.
         */
        const val PATH_START_AUTO_INVEST = "/autoinvest/start"
        const val PATH_SET_AUTO_INVEST = "/autoinvest/set"
        const val PATH_AUTO_INVEST_SUCCESS = "/autoinvest/success"

        /**
         * Venus entries use two separate first segments. "/venus/..." is used here and for the
         * result, list and detail paths; "/myVenus/..." is used for the pages further down.
         * Renaming one group leaves the other untouched.
         */
        const val PATH_VENUS_INVEST = "/venus/invest"
        /**
         * "/set/invest" is in group "set", not "project", even though the later set paths
         * "/project/set_detail" and "/project/set_list" sit under "project".
         */
        const val PATH_SET_INVEST = "/set/invest"
        const val PATH_PROJECT_INVEST = "/project/invest"
        /**
         * "/project/invest/list" differs from PATH_PROJECT_LIST, "/project/invest_list", by one
         * character: a slash here, an underscore there. The first has three segments and the
         * second has two, so using one constant in place of the other names a different
         * destination.
         */
        const val PATH_PROJECT_INVEST_LIST = "/project/invest/list"
        const val PATH_MARS_INVEST = "/mars/invest"
        /**
         * The last segment "Contract" starts with a capital letter, as does "InvestDetail" in
         * PATH_MARS_INVEST_DETAIL, while the other mars paths are lower case; the exact case is
         * part of the value.
         */
        const val PATH_MARS_CONTRACT = "/mars/Contract"
        const val PATH_MARS_REPAYMENT = "/mars/repayment"
        /**
         * Opens the "creditAssign" group, which later also holds records, sell, set_sell, confirm,
         * recordDetail and detail.
         */
        const val PATH_CREDIT_ASSIGN_INVEST = "/creditAssign/invest"
        /**
         * "/cmbc/sdk" is its own "cmbc" group, separate from "/user/opencmbc", whose first segment
         * is "user".
         */
        const val PATH_CMBC_SDK = "/cmbc/sdk"
        /**
         * Despite PROJECT in its name, the value "/invest/success" has first segment "invest".
         * That puts it in the same group as PATH_INVEST_FAIL below, not with the "/project/..."
         * entries.
         */
        const val PATH_PROJECT_INVEST_SUCCESS = "/invest/success"
        const val PATH_INVEST_FAIL = "/invest/fail"
        /**
         * "/venus/result" joins PATH_VENUS_INVEST in the venus group. The documented constants
         * that follow keep the same slash-led form of two or three segments.
         */
        const val PATH_VENUS_RESULT = "/venus/result"
        /**
         * 充值页面
         */
        const val PATH_QUICK_RECHARGE_PAGE = "/recharge/page"
        /**
         * 充值
         */
        const val PATH_QUICK_RECHARGE = "/recharge/quick"
        /**
         * 充值Web
         */
        const val PATH_QUICK_WEB = "/recharge/web"


        /**
         * 绑卡结果
         */
        const val PATH_CARD_BIND_RESULT = "/card/result"
        /**
         * 提现页面
         */
        const val PATH_WITHDRAW_PAGE = "/withdraw/page"
        /**
         * 安心投
         */
        const val PATH_MY_VENUS = "/myVenus/main"
        /**
         * 安心投详情
         */
        const val PATH_MY_VENUS_DETAIL = "/myVenus/detail"
        /**
         * 安心投还款列表
         */
        const val PATH_MY_VENUS_REPAYMENT_LIST_NORMAL = "/myVenus/repayment_list_normal"
        /**
         * 安心投列表
         */
        const val PATH_VENUS_LIST = "/venus/invest_list"
        /**
         * 短信开通
         */
        const val PATH_SETTINGS_SMS = "/settings/sms"
        /**
         * 修改绑定手机号
         */
        const val PATH_SETTINGS_MODIFY_PHONE = "/modify/phone"
        /**
         * 修改登录密码
         */
        const val PATH_SETTINGS_MODIFY_PWD = "/modify/pwd"
        /**
         * 修改手势解锁密码
         */
        const val PATH_SETTINGS_GESTURE_MODIFY = "/gesture/modify"
        /**
         * 手势解锁
         */
        const val PATH_SETTINGS_GESTURE = "/gesture/settings"
        /**
         * TOTP认证
         */
        const val PATH_TOTP_AUTH = "/totp/auth"
        /**
         * TOTP详情
         */
        const val PATH_TOTP_DETAIL = "/totp/detail"
        /**
         * 消息列表
         */
        const val PATH_MESSAGE_LIST = "/message/list"
        /**
         * 消息中心
         */
        const val PATH_MESSAGE_CENTER = "/message/center"
        /**
         * 积分中心
         */
        const val PATH_POINTS_CENTER = "/point/center"
        /**
         * 积分记录
         */
        const val PATH_POINTS_CENTER_RECORD = "/point/myRecords"
        /**
         * 任务中心
         */
        const val PATH_MISSION_CENTER = "/mission/center"
        /**
         *成就详情
         */
        const val PATH_MISSION_DETAIL = "/mission/detail"
        /**
         * 成就
         */
        const val PATH_MISSION_ACHIEVEMENT = "/mission/achievement"
        /**
         * 任务详情
         */
        const val PATH_TASK_DETAIL = "/mission/task/detail"
        /**
         * 商品详情
         */
        const val PATH_PRODUCT_DETAIL = "/product/detail"
        /**
         * 商品
         */
        const val PATH_PRODUCT_GOODS = "/product/goods"
        /**
         * 在投基金列表
         */
        const val PATH_FUND_LIST = "/fund/list"
        /**
         * 红包券列表
         */
        const val PATH_REDPACKET_LIST = "/redpacket/list"
        /**
         * 红包详情
         */
        const val PATH_REDPACKET_DETAIL = "/redpacket/detail"
        /**
         * 优惠券列表
         */
        const val PATH_COUPON_LIST = "/coupon/list"
        /**
         * 优惠券选择列表
         */
        const val PATH_COUPON_LIST_SELECT = "/coupon/listSelect"
        /**
         * 产品设置券选择列表
         */
        const val PATH_COUPON_LIST_SELECT_SET = "/coupon/listSelectSet"
        /**
         * 安心投券选择列表
         */
        const val PATH_COUPON_LIST_SELECT_VENUS = "/coupon/listSelectVenus"
        /**
         * 提现券选择列表
         */
        const val PATH_COUPON_LIST_SELECT_WITHDRAW = "/coupon/listSelectWithdraw"
        /**
         * 抵用券券详情
         */
        const val PATH_COUPON_CONSUMEALLCASH = "/coupon/consumeAllCash"
        /**
         * 安心投还款列表
         */
        const val PATH_MY_VENUS_REPAYMENT_LIST_FREE = "/myVenus/repayment_list_free"

        /**
         * 安心投并发列表
         */
        const val PATH_MY_VENUS_PROJECT_LIST = "/myVenus/project_list"
        /**
         * 安心投退出列表
         */
        const val PATH_MY_VENUS_QUIT = "/myVenus/quit"
        /**
         * 我的项目
         */
        const val PATH_MY_PROJET = "/myProject/main"
        /**
         * 我的项目筛选
         */
        const val PATH_MY_PROJET_FILITER = "/myProject/filiter"
        /**
         * 投资记录详情
         */
        const val PATH_INVEST_DETAIL = "/myProject/invest_detail"
        /**
         * 原始投资详情
         */
        const val PATH_ORIGINAL_INVESTS = "/myProject/original_invests"
        /**
         * 我的投资详情
         */
        const val PATH_MY_PROJECT_DETAIL = "/myProject/detail"

        /**
         * 我的火星
         */
        const val PATH_MY_MARS = "/myMars/main"
        /**
         * 我的火星详情
         */
        const val PATH_MY_MARS_DETAIL = "/myMars/detail"
        /**
         * 债权转让页面
         */
        const val PATH_CREDIT_ASSIGN_RECORDS = "/creditAssign/records"
        /**
         * 债权转让出售页面
         */
        const val PATH_CREDIT_ASSIGN_SELL = "/creditAssign/sell"
        /**
         * 转让出售设置页面
         */
        const val PATH_CREDIT_ASSIGN_SET_SELL = "/creditAssign/set_sell"
        /**
         * 转让出售确认页面
         */
        const val PATH_CREDIT_ASSIGN_CONFIRM = "/creditAssign/confirm"
        /**
         * 债权转让记录详细
         */
        const val PATH_CREDIT_RECORD_DETAIL = "/creditAssign/recordDetail"

        /**
         * 我的还款
         */
        const val PATH_MY_REPAYMENT = "/myRepayment/main"
        /**
         * 我的还款P2P
         */
        const val PATH_REPAYMENT_P2P = "/repayment/p2p"
        /**
         * 我的导出
         */
        const val PATH_REPAYMENT_EXPORT= "/repayment/export"
        /**
         * 我的还款安心投
         */
        const val PATH_REPAYMENT_VENUS = "/repayment/venus"
        /**
         * 我的安心投P2P
         */
        const val PATH_REPAYMENT_VENUS_P2P = "/repayment/venus_p2p"

        /**
         * 我的资产
         */
        const val PATH_MY_ASSET = "/asset/main"
        /**
         * 资产历史
         */
        const val PATH_MY_ASSET_HISTORY = "/asset/history"

        /**
         * 设置
         */
        const val PATH_SETTINGS_MAIN = "/settings/main"
        /**
         * 我的银行卡
         */
        const val PATH_MY_CARDS = "/account/my_cards"
        /**
         * 更多设置
         */
        const val PATH_SETTINGS_MORE = "/settings/more"
        /**
         * 安全设置
         */
        const val PATH_SETTINGS_SAFE = "/settings/safe"

        /**
         * 项目列表
         */
        const val PATH_PROJECT_LIST = "/project/invest_list"

        /**
         * 我的优惠券详情
         */
        const val PATH_COUPON_DETAIL = "/coupon/detail"

        /**
         * status错误码
         */
        const val PATH_ERROR_STATUS = "/error/status"

        /**
         * 版本更新
         */
        const val PATH_VERSIONUPDATE_INSTALL = "/versionUpdate/install"

        /**
         * 客服电话
         */
        const val PATH_CUSTOMER_SERVICE = "/customer/service"
        /**
         * token登录
         */
        const val SERVICE_TOKEN_LOGIN = "/token_login/service"

        /**
         * token登录版本检查
         */
        const val SERVICE_TOKEN_LOGIN_CHECK_VERSION = "/token_login_check/check_version_service"

        /**
         * 充值通道开通服务
         */
        const val SERVICE_DO_RECHARGE = "/do_recharge/service"

        /**
         * 提现通道开通服务
         */
        const val SERVICE_DO_WITHDRAW = "/do_recharge/withdraw_service"

        /**
         * 具体哪个item服务
         */
        const val SERVICE_MINE_ITEM = "/mine_item/service"

        /**
         * 首页-产品主页
         */
        const val PATH_PROJECT_MAIN = "/home/project_main"
        /**
         * 火星列表
         */
        const val PATH_MARS_LIST = "/mars/invest_list"

        /**
         * 火星详情
         */
        const val PATH_MARS_DETAIL = "/mars/detail"

        /**
         * 火星投资详情
         */
        const val PATH_MARS_INVEST_DETAIL = "/mars/InvestDetail"

        /**
         * 安心投详情页面
         */
        const val PATH_VENUS_DETAIL = "/venus/detail"
        /**
         * 项目详情页面
         */
        const val PATH_PROJECT_SET_DETAIL = "/project/set_detail"

        /**
         * 项目详情页
         */
        const val PATH_PROJECT_DETAIL = "/project/detail"

        /**
         * 项目详情网页
         */
        const val PATH_PROJECT_WEB_DETAIL = "/project/web_detail"

        /**
         * 产品标的列表
         */
        const val PATH_PROJECT_SET_LIST = "/project/set_list"

        /**
         * 还款计划表页面
         */
        const val PATH_PROJECT_PAY_PLAN = "/project/payPlan"
        /**
         * 计算器
         */
        const val PATH_PROJECT_CALCULATOR = "/project/calculator"

        /**
         * 债权详情页面
         */
        const val PATH_CREDIT_ASSIGN_DETAIL = "/creditAssign/detail"

        /**
         * 主页面
         */
        const val PATH_MAIN_PAGE = "/app/main"

        /**
         * 引导页面
         */
        const val PATH_MAIN_LAND = "/app/land"
        /**
         * 登录页面
         */
        const val PATH_LOGIN_REGIST_PAGE = "/common/login"

        /**
         * 活动页面
         */
        const val PATH_ACTIVITY_PAGE = "/common/activity"

        /**
         * 广告
         */
        const val PATH_AD_PAGE = "/common/ad_page"

        /**
         * 活动中心
         */
        const val PATH_ACTIVITY_CENTER = "/search/activityCenter"

        /**
         * 找回密码
         */
        const val PATH_USER_FIND_PWD = "/user/findPwd"

        /**
         * 设置新密码
         */
        const val PATH_USER_SET_NEW_PWD = "/user/setNewPwd"

        /**
         * 验证手机号
         */
        const val PATH_USER_VERIFY_PHONE = "/user/verifyPhone"

        /**
         * 完善个人信息
         */
        const val PATH_USER_INFO = "/user/info"

        /**
         * 个人头像
         */
        const val PATH_USER_AVATAR = "/user/avatar"

        /**
         * 二维码
         */
        const val PATH_USER_QR = "/user/qr"

    }
}
