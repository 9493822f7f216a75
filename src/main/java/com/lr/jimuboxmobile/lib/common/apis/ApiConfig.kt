package com.lr.jimuboxmobile.lib.common.apis

class ApiConfig {
    companion object {
        /**
         * Venus (plan) detail page on the web host; the plan id is appended to it.
         */
        const val apiPath = "Venus/Detail/"
    }
}
