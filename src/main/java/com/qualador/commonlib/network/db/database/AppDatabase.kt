/*
 * Room database at version 1, with no exported schema, that stores HttpResponseEntity rows in
 * httpResponse.db and exposes them through ResponseDao. getInstance builds one shared instance on
 * first use and returns it on every later call.
 */
package com.qualador.commonlib.network.db.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.qualador.commonlib.AppGlobals
import com.alipay.deviceid.module.binding.HttpResponseEntity
import com.alipay.deviceid.module.binding.ResponseDao

@Database(entities = [HttpResponseEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun responseDao(): ResponseDao

    companion object {
        @Volatile
        private lateinit var INSTANCE: AppDatabase

        /**
         * The context defaults to AppGlobals; once the instance exists, any context passed in is
         * ignored.
         */
        fun getInstance(context: Context = AppGlobals.getContext()): AppDatabase {
            // Locking on the companion stops two threads from each building a database on first
            // access.
            synchronized(this) {

                if (::INSTANCE.isInitialized) {
                    return INSTANCE
                } else {
                    // Keep the built instance and hand it back directly
                    return buildDatabase(context).also { INSTANCE = it }
                }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "httpResponse.db"
            )
                .build()
        }
    }
}
