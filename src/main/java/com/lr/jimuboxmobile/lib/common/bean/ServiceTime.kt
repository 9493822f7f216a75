package com.lr.jimuboxmobile.lib.common.bean

/**
 * The server's clock, in ISO seconds format.
 */
class ServiceTime {
    var now: String = ""
}
