/*
 * Serializable, so a row can be handed whole to another screen. Numeric ids start at 0 and strings
 * at null, and showTitle is a nullable Boolean that starts false.
 */
package com.lr.jimuboxmobile.model.fund

import java.io.Serializable

/**
 * 一条资金流水。icon 以 _in、_out、_freeze、_unfreeze 结尾，表示资金的去向；
 * investmentID 或 venusActivity 指向产生它的出借
 */
class FundActivityModel : Serializable {
    var fundActivityID: Long = 0
    var payOrderID: String? = null
    var createAt: String? = null
    var icon: String? = null
    var businessTypeDesc: String? = null
    var showAmount: String? = null
    var remark: String? = null
    var tradeTarget: String? = null
    var investmentID: Long = 0
    var projectWay: Int = 0
    var venusActivity: Boolean = false
    var venusJoinApplyID: Long = 0
    /** 列表里本月的第一条显示月份标题 */
    var showTitle: Boolean? = false
}
