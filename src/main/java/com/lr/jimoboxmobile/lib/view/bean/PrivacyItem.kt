package com.lr.jimoboxmobile.lib.view.bean

/**
 * One row of the privacy-policy list: what the app uses (title) and why (content).
 */
data class PrivacyItem(val title: String?, val content: String?)
