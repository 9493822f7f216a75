package com.lr.jimuboxmobile.module.venus.model

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import java.math.BigDecimal

/**
 * One page of api/v1/venus/investmentList: the loans a holding holds, and their total.
 */
class VenusProjectList {
    var holdAmount: BigDecimal = BigDecimal.ZERO
    var investments: ArrayList<HoldingProjectItem> = ArrayList()
}
