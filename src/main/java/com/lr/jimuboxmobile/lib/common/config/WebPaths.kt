package com.lr.jimuboxmobile.lib.common.config

/**
 * Paths of the H5 pages the app opens, relative to the H5 host.
 */
object WebPaths {
    /**
     * Result page of one investment; the investment's entity id is appended.
     */
    @JvmStatic
    fun investSuccessPath(): String = "Invest/Result/"
}
