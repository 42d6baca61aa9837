/*
 * Appends traffic records to the `TrafficRecord` table and sums traffic counters per mac. Records
 * link into chains through previousId, which holds the id of an earlier record, and insertInternal
 * writes one such record in a blocking transaction. queryStats keeps only the last record of each
 * chain for a mac and aggregates those rows into one ClientStats, off the caller's thread and
 * cancellable.
 */
package be.prilalio.vpnhotspot.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrafficRecordDao_Impl extends TrafficRecord.Dao {
  private final RoomDatabase __db;

  // Built once with the database and reused by insertInternal for every insert.
  private final EntityInsertionAdapter __insertionAdapterOfTrafficRecord;

  public TrafficRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrafficRecord = new EntityInsertionAdapter<TrafficRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves insertInternal before
        // setTransactionSuccessful so the transaction rolls back.
        return "INSERT OR ABORT INTO `TrafficRecord` (`id`,`timestamp`,`mac`,`ip`,`upstream`,`downstream`,`sentPackets`,`sentBytes`,`receivedPackets`,`receivedBytes`,`previousId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrafficRecord value) {
        // A null id binds SQL NULL, leaving the key for the database to choose; insertAndReturnId
        // then reports the rowid that was used.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getMac());
        // The address is stored as a blob from the converter; a null result binds SQL NULL.
        final byte[] _tmp = Converters.INSTANCE.persistInetAddress(value.getIp());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp);
        }
        if (value.getUpstream() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpstream());
        }
        if (value.getDownstream() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownstream());
        }
        stmt.bindLong(7, value.getSentPackets());
        stmt.bindLong(8, value.getSentBytes());
        stmt.bindLong(9, value.getReceivedPackets());
        stmt.bindLong(10, value.getReceivedBytes());
        // A null previousId marks a record with no predecessor, the start of a chain.
        if (value.getPreviousId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPreviousId());
        }
      }
    };
  }

  @Override
  protected long insertInternal(TrafficRecord record) {
    // Must not be called from a thread inside a suspending transaction, since the insert blocks
    // the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrafficRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object queryStats(final long mac1, Continuation<? super ClientStats> continuation) {
    final String _sql = "\n"
            + "            SELECT  MIN(TrafficRecord.timestamp) AS timestamp,\n"
            + "                    COUNT(TrafficRecord.id) AS count,\n"
            + "                    SUM(TrafficRecord.sentPackets) AS sentPackets,\n"
            + "                    SUM(TrafficRecord.sentBytes) AS sentBytes,\n"
            + "                    SUM(TrafficRecord.receivedPackets) AS receivedPackets,\n"
            + "                    SUM(TrafficRecord.receivedBytes) AS receivedBytes\n"
            + "                FROM TrafficRecord LEFT JOIN TrafficRecord AS Next ON TrafficRecord.id = Next.previousId\n"
            + "                /* We only want to find the last record for each chain so that we don't double count */\n"
            + "                WHERE TrafficRecord.mac = ? AND Next.id IS NULL\n"
            + "                ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mac1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read with no transaction, cancelled through the signal if the coroutine is
    // cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ClientStats>() {
      @Override
      public ClientStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ClientStats _result;
          // An aggregate without GROUP BY returns one row even when no record matches; its NULL
          // MIN and SUMs read back as 0 through getLong, next to a count of 0.
          if(_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            // Values are read by position, so indexes 0 to 5 must follow the order of the SELECT
            // list.
            _tmpTimestamp = _cursor.getLong(0);
            final long _tmpCount;
            _tmpCount = _cursor.getLong(1);
            final long _tmpSentPackets;
            _tmpSentPackets = _cursor.getLong(2);
            final long _tmpSentBytes;
            _tmpSentBytes = _cursor.getLong(3);
            final long _tmpReceivedPackets;
            _tmpReceivedPackets = _cursor.getLong(4);
            final long _tmpReceivedBytes;
            _tmpReceivedBytes = _cursor.getLong(5);
            _result = new ClientStats(_tmpTimestamp,_tmpCount,_tmpSentPackets,_tmpSentBytes,_tmpReceivedPackets,_tmpReceivedBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement belongs to this single query and is returned to the pool along with the
          // cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converter classes are declared as required; Converters is used directly through its
  // INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
