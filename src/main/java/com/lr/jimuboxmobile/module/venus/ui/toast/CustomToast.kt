package com.lr.jimuboxmobile.module.venus.ui.toast

import android.content.Context
import android.widget.Toast

/**
 * The toast the quit screen shows once a quit went through; the caller places it.
 */
object CustomToast {

    @JvmStatic
    fun makeText(context: Context, msg: String, duration: Int): Toast {
        return Toast.makeText(context, msg, duration)
    }
}
