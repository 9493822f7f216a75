package com.lr.jimuboxmobile.lib.common.apis

class InvestSuccessApis {
    companion object {

        /**
         * Invest result page, relative to the app host. The three %s take the filled amount, the
         * amount not filled and the failure message, in that order.
         */
        fun getInvestSuccessUrl(): String {
            return "invest/success?successAmount=%s&failAmount=%s&message=%s"
        }
    }
}
