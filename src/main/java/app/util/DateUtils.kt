package app.util

import java.util.Calendar
import java.util.Date

/** Date helpers of the searches. */
object DateUtils {

    /** The start (midnight, device time zone) of the day that [date] falls on. */
    fun normalizeDate(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
