/*
 * Holds mutable fields; newVersionCode is a Long starting at 0.
 */
package com.lr.jimuboxmobile.model

/**
 * 版本更新信息：最新版本号、更新说明和安装包下载地址
 */
class AppUpdateInfo {
    var newVersionCode: Long = 0
    var updateMessage: String? = null
    var url: String? = null
}
