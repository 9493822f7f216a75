/*
 * Reads the installed package's versionName and versionCode and joins them with Build fields. A
 * failed lookup yields empty text or "0".
 */
package com.lr.jimuboxmobile.lib.network.client

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * The app version and device description that each request sends in its headers.
 */
object AppInfo {

    fun getVersion(context: Context): String {
        return packageInfo(context)?.versionName ?: ""
    }

    fun getVersionCodeString(context: Context): String {
        return (packageInfo(context)?.versionCode ?: 0).toString()
    }

    fun getDeviceInfo(context: Context): String {
        return "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
    }

    fun getUserAgent(context: Context): String {
        // For example, versionName 3.1 on Android 9 gives …/3.1 (Android 9; maker model).
        return "android_app_acmefin/${getVersion(context)} (${getDeviceInfo(context)})"
    }

    private fun packageInfo(context: Context): PackageInfo? {
        return try {
            // Flags 0 asks for no extra sections; only the version fields are read.
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
