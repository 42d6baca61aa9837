/*
 * Stores and reads ClientRecord rows in the `ClientRecord` table of a Room database, where each
 * row holds a mac number, a nickname, a blocked flag and a macLookupPending flag. Writes go
 * through one insertion adapter built in the constructor, which updateInternal runs inside a
 * transaction on a coroutine. The same single-row query by mac is offered three ways: blocking,
 * suspending with cancellation, and as LiveData that re-runs when the table changes. Every read
 * path decodes a row identically, turning the nickname blob back through Converters and integer
 * flags into booleans.
 */
package be.prilalio.vpnhotspot.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientRecordDao_Impl extends ClientRecord.Dao {
  // Database handle shared by every method; transactions, cursors and the invalidation tracker
  // behind lookupSync all come from it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every write, so the insert SQL is prepared by one
  // adapter rather than per call.
  private final EntityInsertionAdapter __insertionAdapterOfClientRecord;

  public ClientRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientRecord = new EntityInsertionAdapter<ClientRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is deleted and the new one
        // inserted instead of the insert failing, so repeated updateInternal calls overwrite
        // rather than throw.
        return "INSERT OR REPLACE INTO `ClientRecord` (`mac`,`nickname`,`blocked`,`macLookupPending`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientRecord value) {
        // Placeholder indexes are 1-based and must match the column order in createQuery: mac=1,
        // nickname=2, blocked=3, macLookupPending=4.
        stmt.bindLong(1, value.getMac());
        // The nickname is stored as a blob produced by the converter; a null result binds SQL NULL
        // rather than an empty blob.
        final byte[] _tmp = Converters.INSTANCE.persistCharSequence(value.getNickname());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
        // Booleans are stored as integers, true as 1 and false as 0; the read paths treat any
        // non-zero value as true.
        final int _tmp_1 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.getMacLookupPending() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
      }
    };
  }

  @Override
  protected Object updateInternal(final ClientRecord value, Continuation<? super Long> continuation) {
    // The true flag marks the block as transactional, matching the beginTransaction inside it; the
    // id is handed back to the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfClientRecord.insertAndReturnId(value);
          // Without this mark, endTransaction in the finally block rolls the insert back, which is
          // what happens when insertAndReturnId throws.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  protected ClientRecord lookupBlocking(long mac1) {
    final String _sql = "SELECT * FROM `ClientRecord` WHERE `mac` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac1);
    // Guards against running this blocking query on a thread that is inside a transaction opened
    // by a suspending call.
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal: the query runs to completion on the calling
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order SELECT * returns them in does not matter; a
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final int _cursorIndexOfMacLookupPending = CursorUtil.getColumnIndexOrThrow(_cursor, "macLookupPending");
      final ClientRecord _result;
      // Only the first row is read; when no row has this mac the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpMac;
        _tmpMac = _cursor.getLong(_cursorIndexOfMac);
        final CharSequence _tmpNickname;
        final byte[] _tmp;
        // A NULL nickname column reaches the converter as null, so the converter alone decides
        // what nickname such a row gets.
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfNickname);
        }
        _tmpNickname = Converters.INSTANCE.unpersistCharSequence(_tmp);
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
      // Closing the cursor and returning the pooled statement happen even when decoding throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected Object lookup(final long mac1, Continuation<? super ClientRecord> continuation) {
    final String _sql = "SELECT * FROM `ClientRecord` WHERE `mac` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac1);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read that opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ClientRecord>() {
      @Override
      public ClientRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfMacLookupPending = CursorUtil.getColumnIndexOrThrow(_cursor, "macLookupPending");
          final ClientRecord _result;
          if(_cursor.moveToFirst()) {
            final long _tmpMac;
            _tmpMac = _cursor.getLong(_cursorIndexOfMac);
            final CharSequence _tmpNickname;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfNickname);
            }
            _tmpNickname = Converters.INSTANCE.unpersistCharSequence(_tmp);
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
          // The statement was acquired for this one call, so it is released together with the
          // cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  protected LiveData lookupSync(final long mac1) {
    final String _sql = "SELECT * FROM `ClientRecord` WHERE `mac` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac1);
    // The LiveData re-runs the callable whenever the `ClientRecord` table is invalidated; false
    // means each run opens no transaction.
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
          if(_cursor.moveToFirst()) {
            final long _tmpMac;
            _tmpMac = _cursor.getLong(_cursorIndexOfMac);
            final CharSequence _tmpNickname;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfNickname);
            }
            _tmpNickname = Converters.INSTANCE.unpersistCharSequence(_tmp);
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
          // Only the cursor is closed here, because the bound statement must survive for later
          // re-runs after each invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only once the callable itself is finalized, as it is reused
        // until then.
        _statement.release();
      }
    });
  }

  // No converter classes are declared as required; Converters is reached directly through its
  // INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
