package app.colleagues

/**
 * The team list is being loaded.
 */
object BookingResultMapper : ColleaguesViewState()
