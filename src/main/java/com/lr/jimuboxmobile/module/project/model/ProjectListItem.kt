/*
 * Describes one project inside a set. Its bid status is computed from a start time and a current
 * time, and getBidString maps that same status to a label, so the number and the text always
 * agree.
 */
package com.lr.jimuboxmobile.module.project.model

import com.lr.jimuboxmobile.lib.base.format.DateUtils
import java.math.BigDecimal

/**
 * 集合标中的一个项目
 */
class ProjectListItem {
    var projectID: Long = 0
    var contractID: String = ""
    var amount: BigDecimal = BigDecimal.ZERO
    var investmentedAmount: BigDecimal = BigDecimal.ZERO

    /**
     * 相对集合的开标时间与服务器当前时间的投标状态：0 未开标，1 投标中，2 已投满
     */
    fun getBidStatus(startTime: String?, now: String?): Int {
        // The full check runs first, so a filled project reads 2 even before its open time.
        if (investmentedAmount >= amount) {
            return 2
        }
        // Times compare as strings. A null or empty start or current time skips the not-open case
        // and falls through to 1.
        if (!startTime.isNullOrEmpty() && !now.isNullOrEmpty() && startTime!! > now!!) {
            return 0
        }
        return 1
    }

    fun getBidString(startTime: String?, now: String?): String {
        return when (getBidStatus(startTime, now)) {
            // Status 0 shows the start time as hour and minute; status 2 gets an empty label.
            0 -> DateUtils.isoToHourMinute(startTime) + "开标"
            1 -> "投标中"
            else -> ""
        }
    }
}
