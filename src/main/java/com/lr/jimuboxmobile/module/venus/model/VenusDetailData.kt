package com.lr.jimuboxmobile.module.venus.model

/**
 * api/v1/venus/{venusId}: the phase, and whether the plan runs with a free period (venusFreeOpen),
 * which decides the timeline the detail shows.
 */
class VenusDetailData {
    var venusPhase: VenusItem = VenusItem()
    var venusFreeOpen: Boolean = false
}
