package com.lr.jimuboxmobile.module.venus.model

/**
 * api/v1/venus/joinIndex/{ApplyID}: one holding with its way-out steps.
 */
class MyVenusDetailItem {
    var venusJoinDetail: MyVenusItem = MyVenusItem()
    var venusFreeOpen: Boolean? = false
}
