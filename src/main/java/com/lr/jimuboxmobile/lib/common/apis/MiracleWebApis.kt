/*
 * Returns fixed relative paths for user-facing web pages, none with placeholders.
 * getInvestContractUrl and getInvestContract both delegate to getAllInvestUrl, so editing that one
 * path changes all three results.
 */
package com.lr.jimuboxmobile.lib.common.apis

class MiracleWebApis {
    companion object {


        fun getRiskEvaluateInfoURL(): String {
            return "User/RiskEvaluateInfo?forApp=true"
        }

        fun getUserRiskURL(): String {
            return "User/RiskEvaluate?forApp=true"
        }

        fun getAllInvestUrl(): String {
            return "User/Agreement?forApp=true"
        }

        fun getInvestContractUrl(): String = getAllInvestUrl()

        fun getInvestContract(): String = getAllInvestUrl()

        val securityUrl: String get() {
            return "Home/Security?forApp=true"
        }

        fun getDiscloseURL(): String {
            return "Disclose/Index?forApp=true"
        }


    }
}
