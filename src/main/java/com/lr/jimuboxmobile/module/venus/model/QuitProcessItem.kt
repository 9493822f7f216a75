package com.lr.jimuboxmobile.module.venus.model

/**
 * One step of a holding's way out. activeInfo is "activity_already" for a step passed,
 * "activity" for the current one and "not_activity" for one still to come; desc explains the
 * current step.
 */
class QuitProcessItem {
    var itemName: String? = null
    var createAt: String? = null
    var activeInfo: String? = null
    var desc: String? = null

    fun getDateString(): String? = createAt
}
