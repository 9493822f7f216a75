package com.lr.jimuboxmobile.lib.common.bean

/**
 * Member level answer; the counts shown on the account page come in userInfo.
 */
class UserLevel {
    var userInfo: UserCountInfo = UserCountInfo()
}
