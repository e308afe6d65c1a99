/*
 * Holds a room booking for a list cell and formats its start time and length as text. The view
 * holder must set context before these getters run, because both return an empty string without
 * it. Equality depends only on the booking, the time zone and the highlight flag.
 */
package app.booking.model

import android.content.Context
import android.text.format.DateFormat
import androidx.databinding.BaseObservable
import app.R
import app.booking2.BookingFeatures
import app.model.Location2
import app.model.RoomBooking
import app.cells.base.CellItem
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone

@Suppress("CanBeParameter")
class BookingCellModel(
    val booking: RoomBooking,
    val features: BookingFeatures,
    val timeZone: TimeZone,
    display: Boolean,
    val highlighted: Boolean,
    val defaultRoomLocation: Location2
) : CellItem, BaseObservable() {

    override val layoutId: Int
        get() {
            // Highlighted models report the alternate card identifier.
            return if (highlighted) R.id.card_booking_content_alt else R.id.card_booking_content
        }

    /**
     * The binding view holder sets this and clears it when the holder moves on to another item.
     */
    var context: Context? = null

    fun getTime(): CharSequence {
        val context = context ?: return ""
        val timeFormat = DateFormat.getTimeFormat(context)
        // The start time is shown in the booking's own time zone, while getDurationText works in
        // the device's zone.
        timeFormat.timeZone = timeZone
        return timeFormat.format(booking.timeFromUtc)
    }

    fun getDurationText(): CharSequence {

        val context = context ?: return ""

        val dateTimeStart = ZonedDateTime.ofInstant(
           booking.timeFromUtc.toInstant(),
            ZoneId.systemDefault()
        )

        val dateTimeEnd = ZonedDateTime.ofInstant(
            booking.timeToUtc.toInstant(),
            ZoneId.systemDefault()
        )

        // Days count whole elapsed days, hours wrap at 24 and minutes at 60; 09:00 to 10:30 on
        // one day gives 0 days, 1 hour and 30 minutes.
        val diffDays = ChronoUnit.DAYS.between(dateTimeStart.toLocalDateTime(), dateTimeEnd.toLocalDateTime())
        val diffHours: Long =
            ChronoUnit.HOURS.between(dateTimeStart.toLocalDateTime(), dateTimeEnd.toLocalDateTime()) % 24
        val diffMinutes: Long = (ChronoUnit.MINUTES.between(dateTimeStart, dateTimeEnd) % 60)

        val builder = StringBuilder()
        // Each part appears only when it is positive, so equal or reversed times give empty text;
        // a length of 26 hours 5 minutes appends the days, hours and minutes strings for 1, 2 and
        // 5.
        if (diffDays.toInt() > 0) {
            val daysText = context.getString(R.string.days_text, diffDays.toInt())
            builder.append(daysText)
        }

        if (diffHours.toInt() > 0) {
            val daysText = context.getString(R.string.hours_text, diffHours.toString())
            builder.append(daysText)
        }

        if (diffMinutes.toInt() > 0) {
            val daysText = context.getString(R.string.minutes_text, diffMinutes.toString())
            builder.append(daysText)
        }

        // Removes leading and trailing whitespace from the joined parts.
        return builder.trim()

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BookingCellModel

        // Features, room location, the display flag and context take no part in equality.
        if (booking != other.booking) return false
        if (timeZone != other.timeZone) return false
        if (highlighted != other.highlighted) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, plus a fixed constant, so equal models
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = booking.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + 4
        result = 31 * result + highlighted.hashCode()
        return result
    }

}
