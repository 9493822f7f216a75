/*
 * creditAssignID starts at 0 and message starts null.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

/**
 * 发起单笔转让的结果：新转让的 ID 和提示
 */
class CreditAssignSellData {
    var creditAssignID: Long = 0
    var message: String? = null
}
