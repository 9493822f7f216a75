package com.lr.jimuboxmobile.lib.common.bean

import java.io.Serializable

/**
 * The user's quick-recharge card.
 */
class QuickCard : Serializable {
    var bankName: String? = null
    var bankCardId: String? = null
}
