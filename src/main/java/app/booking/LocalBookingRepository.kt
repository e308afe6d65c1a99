package app.booking

/** The session's local booking store (StartupActionHandler clears it on sign-out and server change). */
typealias LocalBookingRepository = RoomBookingRepository
