package app.colleagues

/**
 * A periodic refresh that failed: the teams screen keeps its state.
 */
class LoadedMarker private constructor() : ColleaguesViewState() {
    companion object {
        @JvmField
        val instance = LoadedMarker()
    }
}
