/*
 * Each list starts as an empty ArrayList, so a new instance has no nulls.
 */
package com.lr.jimuboxmobile.model.point

/**
 * 任务中心的三个列表：未完成、已完成未领取、已领取。
 */
class CenterResult {
    var unFinishList: List<UserMissionHistoryListBean> = ArrayList()
    var unPackedList: List<UserMissionHistoryListBean> = ArrayList()
    var finishedList: List<UserMissionHistoryListBean> = ArrayList()
}
