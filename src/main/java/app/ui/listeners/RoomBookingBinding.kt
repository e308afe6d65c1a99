/*
 * Carries a context, booking features, a time zone and a replaceable room booking with its
 * editable flag.
 */
package app.ui.listeners

import android.content.Context
import app.booking2.BookingFeatures
import app.model.RoomBooking
import java.util.TimeZone

class RoomBookingBinding(
    val context: Context,
    var roomBooking: RoomBooking,
    var editable: Boolean,
    val bookingFeatures: BookingFeatures,
    val timeZone: TimeZone
) : androidx.databinding.a_2()
