/*
 * Room DAO for hello_info: an insert replaces any row sharing the primary key, getHelloInfo
 * returns null on an empty table, and deleteAll empties it.
 */
package com.lr.jimuboxmobile.lib.model.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo

@Dao
interface HelloInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHelloInfo(helloInfo: HelloInfo)

    @Query("SELECT * FROM hello_info")
    fun getHelloInfo(): HelloInfo?

    @Query("DELETE FROM hello_info")
    fun deleteAll()
}
