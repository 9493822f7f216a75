package com.lr.jimuboxmobile.module.venus.model

/**
 * One page of api/v1/venus/list.
 */
class VenusListData {
    var venusPhases: ArrayList<VenusItem> = ArrayList()
}
