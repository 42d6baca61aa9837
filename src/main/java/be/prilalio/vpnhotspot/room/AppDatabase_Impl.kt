/*
 * Implements AppDatabase for Room. It declares the ClientRecord and TrafficRecord tables, creates
 * them in a new database, checks an existing database against the expected layout and hands out
 * one DAO per table. When Room opens the database, createAllTables runs only for a new file,
 * onOpen enables foreign keys and starts invalidation tracking, and onValidateSchema must match
 * the CREATE statements column for column. A change to a table has to be made in createAllTables,
 * in onValidateSchema and in the identity hash together, or opening fails validation.
 */
package be.prilalio.vpnhotspot.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built once, on the first call to its getter, and is then reused. It receives
     * this database so its queries run through it.
     */
    private val _clientRecord = lazy { ClientRecord_Dao_Impl(this) }
    private val _trafficRecord = lazy { TrafficRecord_Dao_Impl(this) }

    /**
     * No auto-migrations are generated, so Room gets an empty list, and
     * getRequiredAutoMigrationSpecClasses likewise asks for no specs.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // Both tables are tracked, so observers of queries on them learn about writes. There are
        // no FTS shadow tables or views, hence the empty maps.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "ClientRecord", "TrafficRecord")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 2, identity hash and legacy identity hash
        val delegate = object : RoomOpenDelegate(2, "92a6c0406ed7265dbd98eb3c24095651", "1fc8b87d54dce9e6c62f2b46a2bf95cd") {
            override fun createAllTables(connection: SQLiteConnection) {
                // mac is the only primary key, so there is exactly one row per client.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClientRecord` (`mac` INTEGER NOT NULL, `nickname` BLOB NOT NULL, `blocked` INTEGER NOT NULL, `macLookupPending` INTEGER NOT NULL, PRIMARY KEY(`mac`))")
                // id may be null on insert, and SQLite then assigns the next value. AUTOINCREMENT
                // stops ids from being reused after deletes. Deleting the row named by previousId
                // cascades to this row, and changing a referenced id is refused.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TrafficRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `mac` INTEGER NOT NULL, `ip` BLOB NOT NULL, `upstream` TEXT, `downstream` TEXT NOT NULL, `sentPackets` INTEGER NOT NULL, `sentBytes` INTEGER NOT NULL, `receivedPackets` INTEGER NOT NULL, `receivedBytes` INTEGER NOT NULL, `previousId` INTEGER, FOREIGN KEY(`previousId`) REFERENCES `TrafficRecord`(`id`) ON UPDATE RESTRICT ON DELETE CASCADE )")
                // The unique index lets at most one record name a given previousId, so records
                // form single chains. SQLite allows many NULLs in a unique index, so any number of
                // records can have no previousId.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TrafficRecord_previousId` ON `TrafficRecord` (`previousId`)")
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room later compares the hash stored in row 42 with this code's hash to detect a
                // schema that differs.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92a6c0406ed7265dbd98eb3c24095651')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ClientRecord`")
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TrafficRecord`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // SQLite leaves foreign key enforcement off for each new connection. Without this
                // line the CASCADE and RESTRICT rules on previousId would be ignored.
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Drops FTS sync triggers from the connection before migrations change tables.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columnsClientRecord = mutableMapOf<String, TableInfo.Column>()
                // The Column arguments are name, SQL type, not-null flag, position in the primary
                // key (0 when the column is not part of it), default value and origin. Here mac is
                // position 1, matching PRIMARY KEY(mac).
                columnsClientRecord.put("mac", TableInfo.Column("mac", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                columnsClientRecord.put("nickname", TableInfo.Column("nickname", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsClientRecord.put("blocked", TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsClientRecord.put("macLookupPending", TableInfo.Column("macLookupPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val foreignKeysClientRecord = mutableSetOf<TableInfo.ForeignKey>()
                val indicesClientRecord = mutableSetOf<TableInfo.Index>()
                val infoClientRecord = TableInfo("ClientRecord", columnsClientRecord, foreignKeysClientRecord, indicesClientRecord)
                val existingClientRecord = read(connection, "ClientRecord")
                // A mismatch ends validation at this table, so TrafficRecord is not checked. The
                // message prints the expected and found layouts side by side, and Room refuses to
                // open the database.
                if (!infoClientRecord.equals(existingClientRecord)) {
                    return RoomOpenDelegate.ValidationResult(false, "ClientRecord(be.prilalio.vpnhotspot.room.ClientRecord).\n Expected:\n$infoClientRecord\n Found:\n$existingClientRecord")
                }
                val columnsTrafficRecord = mutableMapOf<String, TableInfo.Column>()
                // The not-null flag is false because the CREATE statement gives id no NOT NULL,
                // and the layout read back from the database must agree exactly.
                columnsTrafficRecord.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("mac", TableInfo.Column("mac", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("ip", TableInfo.Column("ip", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("upstream", TableInfo.Column("upstream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("downstream", TableInfo.Column("downstream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("sentPackets", TableInfo.Column("sentPackets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("sentBytes", TableInfo.Column("sentBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("receivedPackets", TableInfo.Column("receivedPackets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("receivedBytes", TableInfo.Column("receivedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                columnsTrafficRecord.put("previousId", TableInfo.Column("previousId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val foreignKeysTrafficRecord = mutableSetOf<TableInfo.ForeignKey>()
                // The arguments are referenced table, ON DELETE action, ON UPDATE action, local
                // columns and referenced columns, mirroring the clause in createAllTables.
                foreignKeysTrafficRecord.add(TableInfo.ForeignKey("TrafficRecord", "CASCADE", "RESTRICT", listOf("previousId"), listOf("id")))
                val indicesTrafficRecord = mutableSetOf<TableInfo.Index>()
                // true marks the index as unique. The index must match the one created in
                // createAllTables by name, columns and sort order.
                indicesTrafficRecord.add(TableInfo.Index("index_TrafficRecord_previousId", true, listOf("previousId"), listOf("ASC")))
                val infoTrafficRecord = TableInfo("TrafficRecord", columnsTrafficRecord, foreignKeysTrafficRecord, indicesTrafficRecord)
                val existingTrafficRecord = read(connection, "TrafficRecord")
                if (!infoTrafficRecord.equals(existingTrafficRecord)) {
                    return RoomOpenDelegate.ValidationResult(false, "TrafficRecord(be.prilalio.vpnhotspot.room.TrafficRecord).\n Expected:\n$infoTrafficRecord\n Found:\n$existingTrafficRecord")
                }
                // Both tables matched, so the database is accepted with no error message.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return delegate
    }

    override fun getClientRecordDao(): ClientRecord.Dao = _clientRecord.value

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val set = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return set
    }

    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Neither DAO needs type converters, so each one maps to an empty list.
        map.put(ClientRecord.Dao::class, emptyList())
        map.put(TrafficRecord.Dao::class, emptyList())
        return map
    }

    override fun getTrafficRecordDao(): TrafficRecord.Dao = _trafficRecord.value
}
