package entities

/** The stand-in values of the location preferences when none are stored. */
object LocationDefaults {
    val emptyPreferences = LocationPreferences(false)
}
