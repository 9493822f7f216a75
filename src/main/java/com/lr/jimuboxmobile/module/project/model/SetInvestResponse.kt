/*
 * Both amounts start at zero until they are filled from a response.
 */
package com.lr.jimuboxmobile.module.project.model

import java.math.BigDecimal

/**
 * 集合投标结果：申请金额与实际投中的金额
 */
class SetInvestResponse {
    var investAmount: BigDecimal = BigDecimal.ZERO
    var successAmount: BigDecimal = BigDecimal.ZERO
}
