/*
 * Room entity for the HttpResponse table, storing a JSON response string per url; it is read and
 * written through ResponseDao.
 */
package com.alipay.deviceid.module.binding

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * http 响应实体
 */
@Entity(tableName = "HttpResponse")
class HttpResponseEntity {
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id = 0
    @ColumnInfo
    var url = ""
    @ColumnInfo
    var json: String? = ""
    override fun toString(): String {
        return "HttpResponse(_id=$id, url='$url', json='$json')"
    }
}
