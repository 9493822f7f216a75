/*
 * Starts with no qualification and a zero maximum amount until it is filled.
 */
package com.lr.jimuboxmobile.module.project.model

import java.math.BigDecimal

/**
 * 优先购资格：开标前有资格的用户可在 maxAmount 内先行出借
 */
class Prior {
    var hasPriorBuyQualification: Boolean = false
    var maxAmount: BigDecimal = BigDecimal.ZERO
}
