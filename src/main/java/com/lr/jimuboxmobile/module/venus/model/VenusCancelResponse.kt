package com.lr.jimuboxmobile.module.venus.model

/**
 * Answer of api/v1/venus/CancelApply: the message the screen shows.
 */
class VenusCancelResponse {
    var msg: String = ""
}
