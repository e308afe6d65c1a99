/*
 * Runs as a store function on the event database and keeps one counter row per log source and
 * reason number. A row that exists is raised by count; a missing row is inserted holding count.
 */
package scheduling

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import eventstore.StoreFunction

/** Adds count dropped events of transportName for reason to log_event_dropped. */
class DroppedEventsUpdate(val count: Long, val transportName: String, val reason: LogEventDropped.Reason) : StoreFunction {
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val args = arrayOf(transportName, reason.number.toString())
        // Checks whether this pair already has a row; the cursor is closed once its first result
        // is read.
        val found = database.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args).use { it.moveToNext() }
        // The addition happens in SQL on the stored total, so a row holding 3 with a count of 2
        // ends at 5.
        if (found) {
            database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, transportName, reason.number))
        } else {
            val values = android.content.ContentValues()
            values.put("log_source", transportName)
            values.put("reason", reason.number)
            values.put("events_dropped_count", count)
            database.insert("log_event_dropped", null, values)
        }
        return null
    }
}
