package com.lr.jimuboxmobile.lib.common.bean

/**
 * Answer of a registration: the user name the new account got.
 */
class RegisterResult {
    var username: String? = null
}
