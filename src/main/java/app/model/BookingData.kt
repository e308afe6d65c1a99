package app.model

data class BookingData(

    val roomBookings: Collection<RoomBooking>,
    val deskBookings: Collection<Booking>,
    val userName : String?
) {
    /** The room bookings, under the name the booking refresh reads. */
    val bookings: Collection<RoomBooking> get() = roomBookings

    /**
     * The text shows userName as uName, and a null name prints as null.
     */
    override fun toString(): String =
        "BookingData(roomBookings=$roomBookings, deskBookings=$deskBookings, uName=$userName)"
}
