package com.lr.jimuboxmobile.module.venus.model

/**
 * api/v1/venus/repaymentPlanList: the phases of a repayment plan; currentPhase is the next one due.
 */
class VenusRepaymentListData {
    var currentPhase: Int = 0
    var repaymentPlanList: ArrayList<VenusRepaymentPlanItem> = ArrayList()
}
