package com.lr.jimuboxmobile.lib.common.bean

/**
 * Asset summary of the account page.
 */
class AssetData {
    var assetInfo: AssetInfo? = null
}
