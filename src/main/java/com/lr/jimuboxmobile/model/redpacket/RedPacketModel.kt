/*
 * Serializable; avaliable and num start at 0, amount is a BigDecimal, and every other field starts
 * null.
 */
package com.lr.jimuboxmobile.model.redpacket

import java.io.Serializable
import java.math.BigDecimal

/**
 * 我的红包：来源、金额、剩余个数/总个数、过期时间，以及分享用的红包ID
 */
class RedPacketModel : Serializable {
    var source: String? = null
    var amount: BigDecimal? = null
    var avaliable: Int = 0
    var num: Int = 0
    var expiredate: String? = null
    var bagIdForShare: String? = null
    var status: RedPacketStatus? = null
}
