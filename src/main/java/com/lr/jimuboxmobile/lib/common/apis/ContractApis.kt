/*
 * Collects relative paths for contract pages, several with one %s slot for String.format.
 * getContractTemplate and privacyPolicyPath only delegate to getTemplateUrl and privacyPolicy, so
 * each pair always yields the same string.
 */
package com.lr.jimuboxmobile.lib.common.apis

class ContractApis {
    companion object {

        fun getTemplateUrl(): String {
            return "Contract/contractTemplate"
        }

        fun getContractTemplate(): String = getTemplateUrl()

        /**
         * The path ends in "ruleID=" with no value, so callers must append the rule id themselves.
         */
        fun getVenusContract():String{
            return "Contract/venusTemplate?ruleID="

        }


        val activityUrlFormat: String get() {
            return "Contract/venusIndex/%s?forApp=true"

        }



        fun projectContractPath(): String {
            return "Contract/Index/%s?forApp=true"
        }

        fun assignContractPath(): String {
            return "Contract/CreditAssignInvest/%s?forApp=true"
        }


        fun getContractInvestUrl(): String {
            return "Contract/Invest/%s";
        }

        fun privacyPolicy(): String {
            return "Contract/UserPrivacy?forApp=true";

        }

        val privacyPolicyPath: String get() = privacyPolicy()


    }
}
