package booking

/** The main presenter's local store (its dataStore), under the name the sign-out chain casts it to. */
typealias LocalDataStore = app.booking.TeamRepository
