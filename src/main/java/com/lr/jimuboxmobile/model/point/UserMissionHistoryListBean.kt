/*
 * Serializable; dictMissionRefer starts as a new DictMissionReferBean rather than null, and
 * missionHistoryId starts at 0.
 */
package com.lr.jimuboxmobile.model.point

import com.lr.jimuboxmobile.lib.common.bean.point.DictMissionReferBean
import java.io.Serializable

/**
 * 用户的一条任务记录：任务本身（dictMissionRefer）及其记录 id。
 */
class UserMissionHistoryListBean : Serializable {
    var missionHistoryId: Int = 0
    var dictMissionRefer: DictMissionReferBean = DictMissionReferBean()
}
