package com.lr.jimuboxmobile.module.venus.model

/**
 * Answer of api/v1/venus/joinConfirm: postContext is what the bank's payment page is opened with.
 */
class VenusJoinConfirm {
    var postContext: String? = null
}
