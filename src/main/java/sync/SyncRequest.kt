package sync

/** Asks the bookings sync (BookingsSynchronizer.eventSubject) to load the bookings again. */
object SyncRequest
