package com.lr.jimuboxmobile.lib.common.bean

/**
 * Delivery details of the user's last points-mall order, used to prefill the next one.
 */
class RecentlyOrderAddress {
    var deliveryUserName: String? = null
    var deliveryMobile: String? = null
    var deliveryAddress: String? = null
    var zipCode: String? = null
    var remark: String? = null
}
