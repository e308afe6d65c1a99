package app.colleagues

/**
 * A tapped member's schedule is being loaded.
 */
class ColleagueBookingsLoading : ColleaguesViewState()
