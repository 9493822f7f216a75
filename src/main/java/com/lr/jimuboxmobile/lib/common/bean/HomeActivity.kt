package com.lr.jimuboxmobile.lib.common.bean

/**
 * The start-page activities come in the same shape as any other placement's list.
 */
typealias HomeActivity = ActivityResponse
