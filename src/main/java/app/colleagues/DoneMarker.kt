package app.colleagues

/**
 * The user went back: the colleague's details give way to the list they were opened from.
 */
class DoneMarker private constructor() : ColleaguesViewState() {
    companion object {
        @JvmField
        val instance = DoneMarker()
    }
}
