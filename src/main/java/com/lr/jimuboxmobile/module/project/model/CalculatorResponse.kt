/*
 * Holds three interest amounts, each starting at zero so an unset value reads as 0.
 */
package com.lr.jimuboxmobile.module.project.model

import java.math.BigDecimal

/**
 * 收益计算器结果：同一金额出借本项目、买货币基金与存银行活期的收益（元）
 */
class CalculatorResponse {
    var investInterest: BigDecimal = BigDecimal.ZERO
    var fundInterest: BigDecimal = BigDecimal.ZERO
    var bankCurrentInterest: BigDecimal = BigDecimal.ZERO
}
