package com.lr.jimuboxmobile.module.venus.model

import java.math.BigDecimal

/**
 * One page of api/v1/venus/joinList/v2, with the user's totals over all Venus holdings.
 */
class MyVenusResponse {
    var venusJoinDetails: ArrayList<MyVenusItem> = ArrayList()
    var totalAsset: BigDecimal = BigDecimal.ZERO
    var totalInterest: BigDecimal = BigDecimal.ZERO
    var venusFreeOpen: Boolean = false
}
