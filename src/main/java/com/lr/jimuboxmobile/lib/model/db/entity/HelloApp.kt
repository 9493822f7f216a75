/*
 * A Room entity with one column, the version string, which is also the primary key.
 */
package com.lr.jimuboxmobile.lib.model.db.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

/**
 * 启动配置版本(hello/app)。infoVersion 存于 hello_app.version；needFetchInfo 不入库，
 * 只在本地与远程版本比较后告诉启动页是否要重新拉取 hello info，未比较时(首次启动)为 true。
 */
@Entity(tableName = "hello_app")
class HelloApp(@PrimaryKey @ColumnInfo(name = "version") var infoVersion: String) {
    /**
     * Room builds rows through the constructor, so a loaded row has true here.
     */
    @Ignore
    var needFetchInfo: Boolean = true
}
