package mvp

/**
 * Presenter of the main screen (MainActivity is its view).
 */
abstract class MainPresenter : BasePresenter<MainView>() {
    /** Loads the team days and, when [subscribe] is set, registers the geofences of the booked locations. */
    abstract fun refreshTeamDays(subscribe: Boolean)
}
