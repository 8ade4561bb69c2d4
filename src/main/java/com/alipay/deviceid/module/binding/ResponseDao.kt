/*
 * Room DAO over the HttpResponse table that looks up an entry by url as LiveData, inserts entries,
 * and counts rows for a url.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

@Dao
interface ResponseDao {
    /**
     * If several rows share the url, the LiveData delivers only one of them.
     */
    @Query(value = "SELECT * FROM HttpResponse WHERE url = :url")
    fun queryByUrl(url: String): LiveData<HttpResponseEntity>
    @Insert
    fun insert(vararg responses: HttpResponseEntity)
    /**
     * A plain Int return runs synchronously, so Room rejects this call on the main thread by
     * default.
     */
    @Query(value = "SELECT COUNT(*) FROM HttpResponse WHERE url = :url")
    fun countByUrl(url: String): Int
}
