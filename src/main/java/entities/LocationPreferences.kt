package entities

/** Whether the user is asked for a default location. */
data class LocationPreferences(val enabled: Boolean)
