/*
 * Stores and reads cached HTTP responses, each a url and its json text, in the HttpResponse table
 * of a Room database. Inserts and deletions by url run as transactions on reusable prepared
 * statements. Lookups by url return LiveData that runs its query again whenever Room reports a
 * change to that table.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.Set;

public class HttpResponseDao implements ResponseDao {
    private final RoomDatabase database;
    /**
     * Builds and binds the insert statement for each entity; it is created once and reused for
     * every insert call.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

    /**
     * Pooled delete statement shared across calls; each use must acquire it and release it
     * afterwards.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement deletionAdapter;

    public HttpResponseDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<HttpResponseEntity>(database) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL through nullif, and a constraint conflict aborts the
                // statement with an exception.
                return "INSERT OR ABORT INTO `HttpResponse`(`_id`,`url`,`json`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, HttpResponseEntity value) {
                stmt.bindLong(1, value.getId());
                // A null url or json is stored as SQL NULL rather than passed to bindString.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJson());
                }
            }
        };
        this.deletionAdapter = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM HttpResponse WHERE url = ?";
            }
        };

    }

    @Override
    public void insert(HttpResponseEntity... httpResponseEntities) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(httpResponseEntities);
            // Marked successful only after every entity is inserted; if one throws, endTransaction
            // rolls back the whole batch.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the rows whose url matches and returns how many were removed; a null url binds NULL,
     * which never equals anything in SQL, so nothing is deleted and 0 is returned.
     */
    @Override
    public int countByUrl(String url) {
        final android.arch.persistence.db.SupportSQLiteStatement stmt = deletionAdapter.acquire();
        database.beginTransaction();
        try {
            if (url == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, url);
            }
            final int result = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            // Releases the pooled statement only after the transaction ends, even when the delete
            // throws.
            deletionAdapter.release(stmt);
        }
    }

    @Override
    public LiveData<HttpResponseEntity> queryByUrl(String url) {
        // The query is prepared and bound once here and reused by every recomputation of the
        // LiveData below.
        final android.arch.persistence.room.RoomSQLiteQuery _statement =
                android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT  * FROM HttpResponse WHERE url = ?", 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        return new ComputableLiveData<HttpResponseEntity>() {
            private android.arch.persistence.room.InvalidationTracker.Observer _observer;

            @Override
            protected HttpResponseEntity compute() {
                // The table observer is registered lazily on the first compute; its invalidate
                // call makes the LiveData query again after any write to HttpResponse, such as
                // insert or countByUrl.
                if (_observer == null) {
                    _observer = new android.arch.persistence.room.InvalidationTracker.Observer("HttpResponse") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not keep this LiveData alive.
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor
                            .getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
                    final HttpResponseEntity _result;
                    // Only the first matching row is returned; with no match the LiveData receives
                    // null.
                    if (_cursor.moveToFirst()) {
                        _result = new HttpResponseEntity();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpJson;
                        _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        _result.setJson(_tmpJson);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query to Room once this object is collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
