package app.booking.model

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.RoomBooking
import java.util.Date

/**
 * One booking option row: the room booking it offers, the title shown for it and whether its date
 * can be changed. The context is set while the row is bound and cleared when the holder moves on.
 */
class BookingReplacement(
    val booking: RoomBooking,
    val title: String,
    val dateSelectable: Boolean
) : BaseObservable(), CellItem {

    var context: Context? = null

    override val layoutId: Int
        get() = R.layout.item_service

    /** The option's day: the booking's start. */
    val date: Date get() = booking.timeFromUtc

    /** What a click on the row hands on: the booking itself. */
    val value: RoomBooking get() = booking

    /** The title, or the booking's room when the row has none. */
    fun displayTitle(): String = title.ifEmpty { booking.roomName }

    /** The option's day in the device's medium date format; empty while no context is set. */
    fun dateLabel(): String =
        context?.let { android.text.format.DateFormat.getMediumDateFormat(it).format(date) }.orEmpty()
}
