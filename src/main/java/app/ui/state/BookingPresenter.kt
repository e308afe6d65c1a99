package app.ui.state

/**
 * The bookings screen's presenter as the buttons of its list and empty page see it
 * (ClickDispatcher); BookingsPresenter is the one kind.
 */
interface BookingPresenter {
    /** Starts a new booking for the user or for a colleague (the add buttons, the status choice). */
    fun addBooking(bookingFor: com.ixrania.condeco.domain.BookingFor)
}
