package app.colleagues

import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes the edit button of the teams toolbar on only while the team list is shown (a pair of
 * the current state and the action).
 */
internal class SettingsStateFilter : Predicate<Any> {
    override fun test(t: Any): Boolean = (t as Pair<*, *>).first is ShowTeamsViewState

    companion object {
        internal val predicate = SettingsStateFilter()
    }
}
