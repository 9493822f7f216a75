/*
 * Holds one mission's data as a mutable Serializable bean, with every property starting at zero,
 * false or null until it is assigned.
 */
package com.lr.jimuboxmobile.lib.common.bean.point

import java.io.Serializable

class DictMissionReferBean : Serializable {
    var achievementId = 0

    var activeExpression: String? = null
    var clickJump: Boolean = false

    var createdAt: Long = 0

    var desc: String? = null

    var detail: String? = null

    var dictAchievement: DictAchievementBean? = null

    var dictAwardList: List<String>? = null

    var dictTaskFinishList: List<String>? = null

    var finishExpression: String? = null

    var finishType: Int = 0

    var finishUrl: String? = null

    var missionId: Int = 0

    var missionStatus: Int = 0

    var missionType: Int = 0

    var originalPageId: String? = null

    var preMissionId: Int = 0

    var updatedAt: Long = 0

    var validEnd: Long = 0

    var validStart: Long = 0

    var weight: Int = 0

    var displayName: String? = null

    var appAwardVos: List<AppAwardVosBean>? = null

    /**
     * Sets only displayName and appAwardVos, so every other property keeps its default; for
     * example, missionId stays 0 and desc stays null.
     */
    constructor(displayName: String?, appAwardVos: List<AppAwardVosBean>?) {
        this.displayName = displayName
        this.appAwardVos = appAwardVos
    }

    /**
     * The no-argument form leaves all properties at their defaults for callers to fill in
     * afterwards.
     */
    constructor()
}
