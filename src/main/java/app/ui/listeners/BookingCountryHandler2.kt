package app.ui.listeners

/** The room search screen as its room list sees it: refresh loads the next page of results. */
interface BookingCountryHandler2 {
    fun refresh()
}
