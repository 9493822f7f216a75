/*
 * Maps BigDecimal to and from text for Room; null is written as an empty string, which reads back
 * as zero.
 */
package com.lr.jimuboxmobile.lib.model.db.entity

import android.arch.persistence.room.TypeConverter
import java.math.BigDecimal

class DecimalConverter {
    @TypeConverter
    fun toDecimals(value: String?): BigDecimal {
        return if (value == null || value.isEmpty()) BigDecimal.ZERO else BigDecimal(value)
    }

    @TypeConverter
    fun toString(decimal: BigDecimal?): String {
        return if (decimal == null) "" else decimal.toString()
    }
}
