package app.ui.state

import com.ixrania.condeco.domain.TeamRecords

/**
 * A state of the teams screen; the presenter reduces each result into the next one.
 */
abstract class TeamsViewState : ViewState {
    /** The team shown by this state, or null where the state shows none. */
    open val teamRecords: TeamRecords? get() = null
}
