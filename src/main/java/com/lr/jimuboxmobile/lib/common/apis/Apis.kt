package com.lr.jimuboxmobile.lib.common.apis

class Apis {
    companion object {

        /**
         * Offline (bank transfer) recharge instructions, relative to the web host.
         */
        fun getOfflineRechargePath(): String {
            return "Recharge/Offline?forApp=true"
        }
    }
}
