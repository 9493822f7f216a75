/*
 * Serializable, with a nested record class; achievementId starts at 0, and the strings and the
 * record start null.
 */
package com.lr.jimuboxmobile.model.point

import java.io.Serializable

/**
 * 一枚成就勋章：userAchievement 不为空即已获得，显示 icon，否则显示灰色的 grayIcon。
 */
class UserAchievementListBean : Serializable {
    var achievementId: Int = 0
    var displayName: String? = null
    var icon: String? = null
    var grayIcon: String? = null
    var userAchievement: UserAchievement? = null

    /** 用户获得该成就的记录。 */
    class UserAchievement : Serializable {
        /**
         * Creation time kept as a Long starting at 0.
         */
        var createdAt: Long = 0
    }
}
