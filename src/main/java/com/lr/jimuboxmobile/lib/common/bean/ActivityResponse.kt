package com.lr.jimuboxmobile.lib.common.bean

import java.io.Serializable

/**
 * A list of activities (banners) of one placement, newest first.
 */
class ActivityResponse : Serializable {
    var data: ArrayList<ActivityData> = ArrayList()
}
