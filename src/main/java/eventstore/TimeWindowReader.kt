package eventstore

import android.database.Cursor
import metrics.TimeWindow

/** Reads last_metrics_upload_ms: the window runs from that upload to now. */
class TimeWindowReader(val now: Long, val kind: Int) : StoreFunction {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        cursor.moveToNext()
        return TimeWindow(cursor.getLong(0), now)
    }
}
