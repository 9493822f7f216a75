package com.lr.jimuboxmobile.lib.common.bean

/**
 * How a holding still in bidding was bought: DIRECT for a plain loan investment.
 */
enum class InProgressFlag {
    DIRECT
}
