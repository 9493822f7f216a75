package com.lr.jimuboxmobile.lib.common.apis

class CampaignsApis {
    companion object {

        /**
         * These are relative paths with no leading slash and no placeholders.
         */
        fun getMemberEnterURL(): String {
            return "box/user/level"
        }

        fun getWeiXinURL(): String {
            return "box/weixin"
        }


    }
}
