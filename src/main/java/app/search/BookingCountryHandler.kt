package app.search

/** Opens a document (a room image or file) by its URL for the booking screens. */
interface BookingCountryHandler {
    fun openDocument(url: String)
}
