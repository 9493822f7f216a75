/*
 * Returns path templates for web pages. The four project paths each hold one %s for String.format,
 * so callers must format them before use. userProtocol is a fixed relative path, and getBbsUrl
 * returns a full absolute address.
 */
package com.lr.jimuboxmobile.lib.common.apis

class BoxWebApis {

    companion object {

        fun getRepaymentUrl(): String {
            return "Project/Index/%s/RepaymentPlan"
        }


        fun getInvestListUrl(): String {
            return "Project/Index/%s/Investments"
        }

        fun getProjectDetailWebUrl(): String {
            return "Project/Index/%s/Detail"
        }

        fun getProjectSetInvestmentsWebUrl(): String {
            return "Project/ProjectSet/Investments/%s"
        }

        fun userProtocol(): String {
            return "User/Contract?wap=true"
        }

        fun getBbsUrl(): String {
            return "http://m.lending.example/BBS"

        }

    }


}
