package eventstore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import app.runtime.TransportEvent
import clock.WallClock
import encoding.Encoding
import java.util.function.Supplier
import priority.PriorityMapping
import sync.CriticalSection

/**
 * The SQLite store of events waiting to be sent (tables transport_contexts, events, event_payloads,
 * event_metadata, log_event_dropped, global_log_event_state), with its size limits, its clock and
 * the app's package name that metrics reports carry.
 */
class EventStore(
    private val helper: SQLiteOpenHelper,
    val config: StoreConfig,
    val clock: WallClock,
    val packageName: Supplier<String>,
) {

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /** Runs function on the database in one transaction; an exception rolls it back. */
    fun runInTransaction(function: StoreFunction): Any? {
        val database = getDatabase()
        database.beginTransaction()
        try {
            val result = function.apply(database)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    /** Runs section while the store's database is held, in one transaction. */
    fun execute(section: CriticalSection): Any? = runInTransaction(object : StoreFunction {
        override fun apply(input: Any?): Any? = section.execute()
    })

    companion object {
        /** The encoding of payloads stored without one. */
        @JvmField
        val DEFAULT_ENCODING = Encoding("proto")

        /** Runs function on cursor and closes the cursor whatever happens. */
        @JvmStatic
        fun withCursor(cursor: Cursor, function: StoreFunction): Any? =
            try {
                function.apply(cursor)
            } finally {
                cursor.close()
            }

        /** The row id of destination's transport context, or null when none is stored. */
        @JvmStatic
        fun findContextId(database: SQLiteDatabase, destination: TransportEvent): Long? {
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(destination.backendName, PriorityMapping.toValue(destination.priority).toString())
            val extras = destination.extras
            if (extras != null) {
                selection.append(" and extras = ?")
                args.add(Base64.encodeToString(extras, 0))
            } else {
                selection.append(" and extras is null")
            }
            database.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null).use {
                return if (it.moveToNext()) it.getLong(0) else null
            }
        }
    }
}
