/*
 * Holds a process-wide login flag that stays false until set.
 */
package com.lr.jimuboxmobile.lib.base.format

class UserLoginStatus{
    companion object {
        @JvmStatic
        var isLogin = false
    }
}
