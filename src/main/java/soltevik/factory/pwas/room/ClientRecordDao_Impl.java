/*
 * Implements the ClientRecord data-access operations against a SQLite database: one
 * insert-or-replace write and three lookups by mac that differ only in how they run. The write
 * binds a record's fields to a prepared statement, turning the nickname into bytes through
 * Converters and the booleans into 0 or 1, and runs inside a transaction on a coroutine. All three
 * lookups run the same query and rebuild a ClientRecord from the first row, or return null when no
 * row matches. One blocks the caller, one suspends, and one returns LiveData that re-runs the
 * query whenever the ClientRecord table changes.
 */
package soltevik.factory.pwas.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ClientRecordDao_Impl extends ClientRecord.Dao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every write; it pairs the insert SQL with the
   * field-binding code below.
   */
  private final EntityInsertionAdapter<ClientRecord> __insertionAdapterOfClientRecord;

  public ClientRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientRecord = new EntityInsertionAdapter<ClientRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing key overwrite the old one instead of failing, so
        // this single statement both creates and updates records.
        return "INSERT OR REPLACE INTO `ClientRecord` (`mac`,`nickname`,`blocked`,`macLookupPending`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientRecord value) {
        stmt.bindLong(1, value.getMac());
        final byte[] _tmp;
        _tmp = Converters.persistCharSequence(value.getNickname());
        // When Converters yields null for the nickname, the column gets SQL NULL rather than an
        // empty blob, and reads pass that null back to unpersistCharSequence.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0; the lookups read any nonzero
        // value back as true.
        _tmp_1 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getMacLookupPending() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
      }
    };
  }

  @Override
  protected Object updateInternal(final ClientRecord value,
      final Continuation<? super Long> continuation) {
    // The true flag marks this work as transactional, so it runs on the database's transaction
    // executor and the continuation receives the inserted row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfClientRecord.insertAndReturnId(value);
          // Reached only if the insert did not throw; without this mark, endTransaction in the
          // finally block rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected ClientRecord lookupBlocking(final long mac) {
    final String _sql = "SELECT * FROM `ClientRecord` WHERE `mac` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac);
    // Throws when this thread is inside a suspending transaction, because a blocking query must
    // not run there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a missing column throws instead of silently reading the
      // wrong field.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfMacLookupPending = CursorUtil.getColumnIndexOrThrow(_cursor, "macLookupPending");
      final ClientRecord _result;
      // Only the first row is read; with no match the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpMac;
        _tmpMac = _cursor.getLong(_cursorIndexOfMac);
        final CharSequence _tmpNickname;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfNickname);
        _tmpNickname = Converters.unpersistCharSequence(_tmp);
        final boolean _tmpBlocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
        _tmpBlocked = _tmp_1 != 0;
        final boolean _tmpMacLookupPending;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMacLookupPending);
        _tmpMacLookupPending = _tmp_2 != 0;
        _result = new ClientRecord(_tmpMac,_tmpNickname,_tmpBlocked,_tmpMacLookupPending);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if reading fails, so the cursor is always closed and the pooled statement
      // returned; the statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Object lookup(final long mac, final Continuation<? super ClientRecord> continuation) {
    final String _sql = "SELECT * FROM `ClientRecord` WHERE `mac` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac);
    // The statement is acquired and bound before the callable runs, so each call to this method
    // prepares its own statement for a single query.
    return CoroutinesRoom.execute(__db, false, new Callable<ClientRecord>() {
      @Override
      public ClientRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfMacLookupPending = CursorUtil.getColumnIndexOrThrow(_cursor, "macLookupPending");
          final ClientRecord _result;
          if (_cursor.moveToFirst()) {
            final long _tmpMac;
            _tmpMac = _cursor.getLong(_cursorIndexOfMac);
            final CharSequence _tmpNickname;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfNickname);
            _tmpNickname = Converters.unpersistCharSequence(_tmp);
            final boolean _tmpBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_1 != 0;
            final boolean _tmpMacLookupPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMacLookupPending);
            _tmpMacLookupPending = _tmp_2 != 0;
            _result = new ClientRecord(_tmpMac,_tmpNickname,_tmpBlocked,_tmpMacLookupPending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this callable runs only once; the LiveData variant below cannot
          // release it this early.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  protected LiveData<ClientRecord> lookupSync(final long mac) {
    final String _sql = "SELECT * FROM `ClientRecord` WHERE `mac` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac);
    // The LiveData re-runs the callable each time the ClientRecord table is invalidated, so
    // observers receive the current record, or null once it is gone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientRecord"}, false, new Callable<ClientRecord>() {
      @Override
      public ClientRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfMacLookupPending = CursorUtil.getColumnIndexOrThrow(_cursor, "macLookupPending");
          final ClientRecord _result;
          if (_cursor.moveToFirst()) {
            final long _tmpMac;
            _tmpMac = _cursor.getLong(_cursorIndexOfMac);
            final CharSequence _tmpNickname;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfNickname);
            _tmpNickname = Converters.unpersistCharSequence(_tmp);
            final boolean _tmpBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_1 != 0;
            final boolean _tmpMacLookupPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMacLookupPending);
            _tmpMacLookupPending = _tmp_2 != 0;
            _result = new ClientRecord(_tmpMac,_tmpNickname,_tmpBlocked,_tmpMacLookupPending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the same bound statement is reused on every re-run
          // of this callable.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
