/*
 * Keeps a registry of two cell factories keyed by integer id, filled once when the object
 * initialises. It also parses day/month/year strings into Dates in a given time zone, after
 * stripping a trailing AM/PM marker.
 */
package app.colleague

import android.util.SparseArray
import app.cells.ColleagueBookingCellFactory
import app.cells.DayCellFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateParser {
    // cell factories keyed by resource id
    @JvmField
    val cellFactories = SparseArray<Any>()

    /**
     * Runs once on first access to the object, so both factories are registered before any lookup.
     */
    init {
        cellFactories.put(2131558454, ColleagueBookingCellFactory)
        cellFactories.put(2131558468, DayCellFactory)
    }

    @JvmStatic
    fun parseDate(localDate: String, timeZone: TimeZone): Date {
        // Only a space-prefixed AM or PM at the very end is removed; a value ending in " PM" loses
        // those three characters.
        val cleanedText = localDate.replace(Regex(" [AP]M\$"), "")

        val pattern = "dd/MM/yyyy"
        SimpleDateFormat(pattern, Locale.ENGLISH).let { format ->
            format.timeZone = timeZone
            // SimpleDateFormat.parse throws ParseException itself on unparseable text, and the
            // format is lenient by default, so out-of-range fields roll over instead of failing.
            return format.parse(cleanedText)
                    ?: throw ParseException("Failed to convert to date from string: $cleanedText", 0)
        }
    }
}
