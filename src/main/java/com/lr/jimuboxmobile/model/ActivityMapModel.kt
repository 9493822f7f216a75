/*
 * Fields start null on a new instance, except urlType.
 */
package com.lr.jimuboxmobile.model

import java.io.Serializable

/**
 * 阵地地图的一项：活动图片（原图和缩略图）、名称、跳转地址及其打开方式（UrlType 的名字）
 */
class ActivityMapModel : Serializable {
    var name: String? = null
    var mapType: String? = null
    var path: String? = null
    var thumbnailPath: String? = null
    var visitUrl: String? = null
    /**
     * An empty string, not null, until set.
     */
    var urlType: String = ""
}
