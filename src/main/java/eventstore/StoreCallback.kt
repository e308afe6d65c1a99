package eventstore

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import scheduling.DroppedEventsUpdate

/**
 * Reads a cursor of (transport_name, count) rows: each row's events are counted as dropped for
 * reaching the retry limit.
 */
class StoreCallback(val store: EventStore, val kind: Int) : StoreFunction {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            store.runInTransaction(DroppedEventsUpdate(cursor.getInt(1).toLong(), cursor.getString(0), LogEventDropped.Reason.MAX_RETRIES_REACHED))
        }
        return null
    }
}
