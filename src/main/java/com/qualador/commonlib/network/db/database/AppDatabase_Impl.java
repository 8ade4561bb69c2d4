/*
 * Supplies the database setup for a single HttpResponse table at schema version 1. It builds the
 * SQLite open helper whose callback creates, drops and validates that table. It also empties the
 * table on request and hands out one lazily created ResponseDao. Room calls createOpenHelper and
 * createInvalidationTracker while setting the database up, and the delegate hooks run as the
 * helper creates or opens the file. Changing the table means changing the CREATE statement, the
 * validation columns and the identity hash together.
 */
package com.qualador.commonlib.network.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import android.arch.persistence.room.util.TableInfo;

import com.alipay.deviceid.module.binding.HttpResponseDao;
import com.alipay.deviceid.module.binding.ResponseDao;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the double-checked creation in responseDao publishes a fully built object to other
   * threads.
   */
  private volatile ResponseDao httpResponseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. The first hash passed at the end must match the one stored
    // in room_master_table by createAllTables, or the helper treats the file as a different
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // url is required and json may be null; SQLite assigns _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HttpResponse` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with the fixed id 42 records this schema's identity hash, replacing any earlier
        // one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5fb9d0c4c011afb20c26589a59ebb9a3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only HttpResponse is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `HttpResponse`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and the registered callbacks run, so
        // they see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null flag and primary-key position; only _id is
        // part of the key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsHttpResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsHttpResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsHttpResponse.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsHttpResponse.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpResponse = new TableInfo("HttpResponse", _columnsHttpResponse, _foreignKeysHttpResponse, _indicesHttpResponse);
        final TableInfo _existingHttpResponse = TableInfo.read(_db, "HttpResponse");
        // Any difference in columns, keys or indices between the expected table and the one read
        // from disk throws and stops the open, so a mismatched table is never used.
        if (! _infoHttpResponse.equals(_existingHttpResponse)) {
          throw new IllegalStateException("Migration didn't properly handle HttpResponse(com.qualador.commonlib.network.db.entity.HttpResponse).\n"
                  + " Expected:\n" + _infoHttpResponse + "\n"
                  + " Found:\n" + _existingHttpResponse);
        }
      }
    }, "5fb9d0c4c011afb20c26589a59ebb9a3", "f6d3fec77658ea298d3e71f3c16595b3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Empties the one table in a transaction, off the main thread as Room requires.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HttpResponse`");
      // Success is marked only after the DELETE, so if the DELETE fails, endTransaction rolls back
      // and the rows stay.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watches HttpResponse so that observers of that table are told when it changes.
    return new InvalidationTracker(this, "HttpResponse");
  }

  @Override
  public ResponseDao responseDao() {
    // Fast path without locking; the second null check inside the lock stops two threads from
    // creating two DAOs.
    if (httpResponseDao != null) {
      return httpResponseDao;
    } else {
      synchronized(this) {
        if(httpResponseDao == null) {
          httpResponseDao = new HttpResponseDao(this);
        }
        return httpResponseDao;
      }
    }
  }
}
