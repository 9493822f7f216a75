/*
 * Wraps a single list of holding items, empty until it is filled.
 */
package com.lr.jimuboxmobile.module.project.model

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem

/**
 * 债权的原始投资记录
 */
class OriginalInvestData {
    var investmentList: ArrayList<HoldingProjectItem> = arrayListOf()
}
