/*
 * Bundles three RxJava callbacks: apply wraps a Throwable in OnError as a stream value, accept
 * logs a Throwable under the FragmentCreateTeams tag, and test admits state/action Pairs only
 * while an idle colleague search is shown. Each companion instance carries all three behaviours.
 */
package app.colleagues

import analytics.logError
import app.model.SampleData
import app.ui.state.FindColleagueViewState
import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair

class TeamSearchErrorHandler : Function<Throwable, Any>, Predicate<Any>, Consumer<Throwable> {

    companion object {

        val WRAP_ERROR = TeamSearchErrorHandler()

        val SEARCH_ERROR_LOG = TeamSearchErrorHandler()

        val OWN_BOOKING_FILTER = TeamSearchErrorHandler()
    }


    override fun apply(error: Throwable): Any {
        return OnError(error)
    }


    /**
     * Only logs; nothing is rethrown or returned.
     */
    override fun accept(error: Throwable) {
        logError("FragmentCreateTeams", "Search debounce failed", error)
    }


    /**
     * t must be a Pair. Passes only for a searching, not-loading ShowTeamsViewState whose selected
     * member equals SampleData.emptyTeamMember.
     */
    override fun test(t: Any): Boolean {
        val vs = (t as Pair<*, *>).first
        return vs is ShowTeamsViewState &&
                vs.subViewState is FindColleagueViewState &&
                vs.selectedMember == SampleData.emptyTeamMember &&
                !vs.isLoading
    }

}
