package com.lr.jimuboxmobile.lib.common.apis

class WebUrls {

    /**
     * Page shown to users whose holdings are being wound up, relative to the H5 host.
     */
    fun getFinalQuitUrl(): String {
        return "User/FinalQuit?forApp=true"
    }

    companion object {
        val instance = WebUrls()
    }
}
