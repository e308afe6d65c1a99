package app.format

import android.content.Context
import app.model.LocalDateSlot
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.R
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/** Booked slots as the desk selection's time title reads them: one line per slot, its day and part of the day. */
object TimeFormatter {
    fun formatTimes(context: Context, slots: List<Any>): String {
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        return slots.filterIsInstance<LocalDateSlot>().joinToString("\n") { slot ->
            val part = when (slot.type) {
                BookingType.Morning -> context.getString(R.string.booking_morning)
                BookingType.Evening -> context.getString(R.string.booking_evening)
                else -> context.getString(R.string.booking_all_day)
            }
            slot.date.format(dateFormat) + ", " + part
        }
    }
}
