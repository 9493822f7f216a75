/*
 * list starts empty, and its type forbids null.
 */
package com.lr.jimuboxmobile.model.fund

import java.io.Serializable

/**
 * 一页资金流水及其总条数
 */
class FundListResponse : Serializable {
    var totalCount: Int = 0
    var list: ArrayList<FundActivityModel> = ArrayList()
}
