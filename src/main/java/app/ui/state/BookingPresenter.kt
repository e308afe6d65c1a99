package app.ui.state

/**
 * The bookings screen's presenter as the buttons of its list and empty page see it
 * (ClickDispatcher); BookingsPresenter is the one kind.
 */
interface BookingPresenter
