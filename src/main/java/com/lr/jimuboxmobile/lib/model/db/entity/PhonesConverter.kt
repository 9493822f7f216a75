/*
 * Stores a Phone array for Room as a Gson JSON string; null is written as an empty string, which
 * reads back as an empty array.
 */
package com.lr.jimuboxmobile.lib.model.db.entity

import android.arch.persistence.room.TypeConverter
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhonesConverter {
    @TypeConverter
    fun toPhones(value: String?): Array<Phone> {
        return if (value == null || value.isEmpty()) arrayOf() else {
            // Logs the raw stored JSON before parsing it.
            Log.d("PhonesConverter ", value)
            Gson().fromJson<Array<Phone>>(value, object : TypeToken<Array<Phone>>() {}.type)
        }
    }

    @TypeConverter
    fun toString(phones: Array<Phone>?): String {
        return if (phones == null) "" else Gson().toJson(phones)
    }
}
