package com.lr.jimuboxmobile.lib.common.bean.point

import java.io.Serializable

/**
 * The achievement (medal) a mission grants: its name and icon address.
 */
class DictAchievementBean : Serializable {
    var displayName: String? = null
    var icon: String? = null
}
