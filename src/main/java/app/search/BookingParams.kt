package app.search

import app.model.WSType
import java.util.Date

/**
 * The period, workspace type and attendee count of a room booking request, as BookingMapper
 * reads them when it starts the booking.
 */
data class BookingParams(
    val from: Date?,
    val to: Date?,
    val wsType: WSType?,
    val count: Int
)
