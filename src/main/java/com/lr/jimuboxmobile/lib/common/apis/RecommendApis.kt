package com.lr.jimuboxmobile.lib.common.apis

class RecommendApis {
    companion object {

        /**
         * Recommendation page, relative to the web host.
         */
        fun getRecommendCatPath(): String {
            return "Recommend/Cat?forApp=true"
        }
    }
}
