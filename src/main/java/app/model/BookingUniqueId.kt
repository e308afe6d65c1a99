/*
 * Wraps a Booking as a key whose equality looks only at id, startDate, endDate, deskId and type,
 * so bookings that differ in other fields count as the same. hashCode hashes the same five values,
 * which keeps equal keys in the same hash bucket.
 */
package app.model

class BookingUniqueId(val booking: Booking) {
    /**
     * The exact class check means a subclass instance never equals a BookingUniqueId.
     */
    override fun equals(other: Any?): Boolean =
            this === other || (
                    other?.javaClass == BookingUniqueId::class.java &&
                            booking.id == (other as BookingUniqueId).booking.id &&
                            booking.startDate == other.booking.startDate &&
                            booking.endDate == other.booking.endDate &&
                            booking.deskId == other.booking.deskId &&
                            booking.type == other.booking.type
                    )

    override fun hashCode(): Int =
                            arrayOf(booking.id,
                                    booking.startDate,
                                    booking.endDate,
                                    booking.deskId, booking.type).contentHashCode()
}
