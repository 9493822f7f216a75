/*
 * Stores and reads one version string in the hello_app table through Room. The insert and the
 * delete-all each run in their own transaction. The read maps only the first row and returns null
 * for an empty table. The insertion adapter and the shared delete statement are built once in the
 * constructor and reused by every later call on the same database.
 */
package com.lr.jimuboxmobile.lib.model.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp;

public class AppDaoImpl implements HelloAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHelloApp;

  private final SharedSQLiteStatement __deleteAllStatement;

  public AppDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelloApp = new EntityInsertionAdapter<HelloApp>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key conflicts with an existing one overwrites it, instead
        // of failing with a constraint error.
        return "INSERT OR REPLACE INTO `hello_app`(`version`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HelloApp value) {
        // The query has a single placeholder, and a null version is bound there as SQL NULL.
        if (value.getInfoVersion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfoVersion());
        }
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hello_app";
        return _query;
      }
    };
  }

  @Override
  public void insertHelloApp(final HelloApp obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHelloApp.insert(obj);
      // This is reached only when insert does not throw; without it, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, in finally, so the next deleteAll can
      // reuse the shared compiled statement even if this delete threw.
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public HelloApp getVersion() {
    final String _sql = "SELECT * FROM hello_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final HelloApp _result;
      // Only the first row is mapped and any further rows are ignored; an empty table yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result = new HelloApp(_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
