package booking

/** The app's Realm source, under the name the sign-out chain builds a fresh one with (context, key provider). */
typealias ReactiveCache = app.booking.RealmSource
