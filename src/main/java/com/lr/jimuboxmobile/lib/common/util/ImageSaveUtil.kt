package com.lr.jimuboxmobile.lib.common.util

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a bitmap as a JPEG file in the app's cache folder, for an upload.
 */
object ImageSaveUtil {

    /**
     * Writes the bitmap to <cache>/<fileName>, replacing a file there, and returns its path.
     */
    @JvmStatic
    fun saveImage(context: Context, fileName: String, bitmap: Bitmap): String {
        val file = File(context.cacheDir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }
}
