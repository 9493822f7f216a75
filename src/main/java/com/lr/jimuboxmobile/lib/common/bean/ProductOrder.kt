package com.lr.jimuboxmobile.lib.common.bean

/**
 * A placed points-mall order; exchangeCode is the code the user redeems.
 */
class ProductOrder {
    var exchangeCode: String? = null
}
