/*
 * Stores a string array for Room as one comma-terminated text column and splits it back on read.
 */
package com.lr.jimuboxmobile.lib.model.db.entity

import android.arch.persistence.room.TypeConverter

class AppButtonsConverter {
    @TypeConverter
    fun toAppButtons(value: String?): Array<String?> {
        // Null or empty text yields a zero-length array; for example, "a,,b," becomes [a, null,
        // b].
        return if (value == null || value.isEmpty()) arrayOfNulls<String>(0) else {
            // The trailing comma written by toString adds one empty segment, which is dropped.
            val segments = value.removeSuffix(",").split(",")
            val buttons = arrayOfNulls<String>(segments.size)
            var index = 0
            for (element in segments) {
                // empty segments leave their slot null
                if (element.isNotEmpty()) {
                    buttons[index] = element
                }
                index++
            }
            buttons
        }
    }

    @TypeConverter
    fun toString(categories: Array<String>?): String {
        // Each element is followed by a comma, so [a, b] becomes "a,b," and an empty array becomes
        // "".
        var text = ""
        return if (categories == null) text else {
            for (category in categories) {
                text += "$category,"
            }
            text
        }
    }
}
