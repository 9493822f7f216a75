package com.lr.jimuboxmobile.lib.common.bean

/**
 * The user's level name and the numbers of coupons, red packets, medals and usable points.
 */
class UserCountInfo {
    var levelDesc: String? = null
    var couponCount: Int = 0
    var redBagCount: Int = 0
    var missionCount: Int = 0
    var canUseScore: Int = 0
}
