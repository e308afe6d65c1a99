package app.booking.selection

/** The tags of the settings screen's child fragments: the options, the progress and each choice. */
val SETTINGS_FRAGMENT_TAGS = setOf(
    "fragment_settings_options", "progress", "country_choice", "location_choice", "group_choice", "floor_choice"
)
