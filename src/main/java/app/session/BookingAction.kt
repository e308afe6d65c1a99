package app.session

import com.ixrania.condeco.domain.Colleague

/**
 * A refresh of the bookings, as StateActionHandler kind 1 runs it: those of bookingFor when a
 * colleague is named, else the user's own.
 */
data class BookingAction(val bookingFor: Colleague?)
