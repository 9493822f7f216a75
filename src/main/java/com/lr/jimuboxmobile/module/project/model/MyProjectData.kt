/*
 * Pairs a server time string with a holding-item list that starts empty.
 */
package com.lr.jimuboxmobile.module.project.model

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem

/**
 * 我的出借列表的一页；now 为服务器当前时间（投标中的倒计时以它为准）
 */
class MyProjectData {
    var now: String = ""
    var items: ArrayList<HoldingProjectItem> = arrayListOf()
}
