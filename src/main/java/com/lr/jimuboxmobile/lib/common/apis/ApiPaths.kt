package com.lr.jimuboxmobile.lib.common.apis

class ApiPaths {
    companion object {

        /**
         * Invitation activity page, relative to the app host.
         */
        fun activityPath(): String {
            return "Activity/Invite?forApp=true"
        }

        /**
         * Cashier with the other recharge ways, relative to the recharge host.
         */
        fun getCashierPath(): String {
            return "Recharge/Cashier?forApp=true"
        }
    }
}
