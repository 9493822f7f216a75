/*
 * All three fields are nullable and start null, the lists included.
 */
package com.lr.jimuboxmobile.model.point

/**
 * 赚积分首页：进行中的任务卡片、全部成就勋章，以及最近完成而未领取奖励的任务（可为空）。
 */
class PointsResult {
    var lastFinishMission: UserMissionHistoryListBean? = null
    var userMissionHistoryList: List<UserMissionHistoryListBean>? = null
    var userAchievementList: List<UserAchievementListBean>? = null
}
