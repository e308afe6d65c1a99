package app.geofence

/**
 * A booking that a geofence check-in reports on: its desk name first, its location name second.
 */
data class BookingSummary(val first: String, val second: String)
