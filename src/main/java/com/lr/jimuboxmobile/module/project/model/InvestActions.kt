/*
 * Holds one timeline entry. Date, entity id and type start as empty or 0, while the amounts,
 * colour, message, description and contract link may stay null.
 */
package com.lr.jimuboxmobile.module.project.model

import java.math.BigDecimal

/**
 * 回款计划时间线上的一条记录；timeLineType 为 InvestActionTypeEnum 的 typeStr
 */
class InvestActions {
    var itemDate: String = ""
    var entityID: Long = 0
    var timeLineType: String = ""
    var amount: BigDecimal? = null
    var smallAmount: BigDecimal? = null
    /** 金额颜色，不带 # 的十六进制 */
    var amountColor: String? = null
    var message: String? = null
    var desc: String? = null
    var contractUrl: String? = null
}
