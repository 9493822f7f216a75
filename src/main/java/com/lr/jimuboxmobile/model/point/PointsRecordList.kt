/*
 * total starts at 0 and records starts null.
 */
package com.lr.jimuboxmobile.model.point

import java.io.Serializable

/**
 * 一页积分明细：total 为总条数。
 */
class PointsRecordList : Serializable {
    var total: Int = 0
    var records: ArrayList<PointsRecord>? = null
}
