package com.lr.jimuboxmobile.lib.common.apis

class ContractApis {
    companion object {

        fun getInvestContractURL(): String {
            return "Contract/contractTemplate"
        }

        /**
         * This ends with "ruleID=", so the value is appended directly with no format step.
         */
        fun getVenusInvestContractUrl():String{
            return "Contract/venusTemplate?ruleID="

        }


        fun getContractVenusIndexUrl():String{
            return "Contract/venusIndex/%s?forApp=true"

        }



        fun getContractIndexUrl(): String {
            return "Contract/Index/%s?forApp=true"
        }

        fun getContractCreditAssignInvestUrl(): String {
            return "Contract/CreditAssignInvest/%s?forApp=true"
        }


        /**
         * Unlike its siblings, this has no forApp=true query.
         */
        fun getContractInvestUrl(): String {
            return "Contract/Invest/%s";
        }

        fun getPrivacyPolicyUrl(): String {
            return "Contract/UserPrivacy?forApp=true";

        }


    }
}
