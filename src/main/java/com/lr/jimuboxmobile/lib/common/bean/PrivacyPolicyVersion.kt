package com.lr.jimuboxmobile.lib.common.bean

/**
 * The newest privacy policy version; the user is asked to agree whenever it differs from the
 * version they last agreed to.
 */
class PrivacyPolicyVersion {
    var newestVersion: String = ""
}
