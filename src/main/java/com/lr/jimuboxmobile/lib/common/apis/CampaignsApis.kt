/*
 * Returns two fixed relative paths, with no placeholders, for campaign pages.
 */
package com.lr.jimuboxmobile.lib.common.apis

class CampaignsApis {
    companion object {

        fun getMemberPath(): String {
            return "box/user/level"
        }

        fun getWechatBindPath(): String {
            return "box/weixin"
        }


    }
}
