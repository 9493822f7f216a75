/*
 * items starts empty and totalCount starts at 0.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

/**
 * 一页在售债权
 */
class CreditAssignListResponse {
    var totalCount: Int = 0
    var items: ArrayList<CreditAssignItem> = ArrayList()
}
