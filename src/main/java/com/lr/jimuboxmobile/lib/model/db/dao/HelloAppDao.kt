/*
 * Room DAO for hello_app: an insert replaces any row with the same primary key, the version read
 * yields null on an empty table, and deleteAll clears it.
 */
package com.lr.jimuboxmobile.lib.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp

@Dao
interface HelloAppDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHelloApp(helloApp: HelloApp)

    @get:Query("SELECT * FROM hello_app")
    val version: HelloApp?

    @Query("DELETE FROM hello_app")
    fun deleteAll()
}
