/*
 * Converts between dp and pixels using the screen density and rounds to the nearest integer.
 */
package com.lr.jimoboxmobile.lib.view.tools

import android.content.Context

class Dptool{
    companion object {
        fun dip2px(dpValue: Float,context: Context): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5
            // = 5.0, so 5.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun px2dip(pxValue: Float,context: Context): Int {
            val scale = context.resources.displayMetrics.density
            return (pxValue / scale + 0.5f).toInt()
        }
    }
}
