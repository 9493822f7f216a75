package com.lr.jimuboxmobile.lib.common.util

class ActivityUtils {

    companion object {
        /**
         * Taps closer together than this count as one.
         */
        private const val MIN_CLICK_DELAY_TIME = 500L

        private var lastClickTime = 0L

        /**
         * True while less than MIN_CLICK_DELAY_TIME has passed since the last tap that went
         * through; such a tap is dropped and does not restart the interval.
         */
        fun isFastClick(): Boolean {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
                return true
            }
            lastClickTime = now
            return false
        }
    }
}
