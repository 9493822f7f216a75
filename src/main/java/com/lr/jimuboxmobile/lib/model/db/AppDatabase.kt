/*
 * Defines the Room database stored in jimu.db at schema version 1. It holds the HelloApp and
 * HelloInfo tables, and the listed converters handle decimals, button arrays and phone arrays.
 * Callers get one shared instance from getDatabase and reach the tables through the two DAO
 * accessors.
 */
package com.lr.jimuboxmobile.lib.model.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context
import com.lr.jimuboxmobile.lib.model.db.dao.HelloAppDao
import com.lr.jimuboxmobile.lib.model.db.dao.HelloInfoDao
import com.lr.jimuboxmobile.lib.model.db.entity.AppButtonsConverter
import com.lr.jimuboxmobile.lib.model.db.entity.DecimalConverter
import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.model.db.entity.PhonesConverter

@Database(entities = [HelloApp::class, HelloInfo::class], version = 1)
@TypeConverters(DecimalConverter::class, AppButtonsConverter::class, PhonesConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun helloAppDao(): HelloAppDao
    abstract fun HelloInfoDao(): HelloInfoDao

    companion object {
        /**
         * Volatile so that a thread reading it outside the lock sees a fully built instance.
         */
        @Volatile
        private  var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            val tmpInstance = INSTANCE

            if (tmpInstance != null) {
                return tmpInstance
            }

            // The second check under the companion lock stops two threads that both saw null from
            // each building a database.
            synchronized(AppDatabase ){
                val instance = INSTANCE
                return if (instance == null) {
                    // 缓存单例用于多次获取
                    buildDatabase(context).also { INSTANCE = it }
                } else {
                    instance
                }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java,"jimu.db").build()
        }
    }
}
