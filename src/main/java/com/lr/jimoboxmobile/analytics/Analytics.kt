package com.lr.jimoboxmobile.analytics

import android.content.Context
import com.lr.jimuboxmobile.logger.Logger2

/**
 * User-behaviour statistics. No statistics SDK is part of this build, so each event is written to
 * the log, with its attributes.
 */
object Analytics {
    @JvmStatic
    fun onEvent(context: Context?, event: String) {
        onEvent(context, event, emptyMap())
    }

    @JvmStatic
    fun onEvent(context: Context?, event: String, attributes: Map<String, String>) {
        Logger2.d("event %s %s", event, attributes)
    }
}
