package com.lr.jimuboxmobile.lib.common.bean

import java.io.Serializable
import java.math.BigDecimal

/**
 * Total assets and yesterday's earnings; kept in preferences between sessions.
 */
class AssetInfo : Serializable {
    var totalAsset: BigDecimal? = null
    var yesterdayRevenue: BigDecimal? = null
}
