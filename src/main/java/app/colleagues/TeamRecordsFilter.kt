package app.colleagues

import app.ui.state.ShowTeamsViewState
import app.ui.state.UnspecifiedState
import app.ui.state.UnspecifiedViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair

class TeamRecordsFilter : Function<List<*>, Any>, Predicate<Any> {

    companion object {

        val TEAM_RECORDS_MAPPER = TeamRecordsFilter()

        val TEAM_RECORDS_FILTER = TeamRecordsFilter()
    }


    /**
     * Identity mapping: the list is returned unchanged.
     */
    override fun apply(teamRecords: List<*>): Any {
        return teamRecords
    }


    /**
     * For any other state type the safe cast yields null, so the test fails rather than throwing.
     * t must still be a Pair.
     */
    override fun test(t: Any): Boolean {
        val vs = (t as Pair<*, *>).first
        return vs is UnspecifiedState ||
                (vs as? ShowTeamsViewState)?.foundColleagues is UnspecifiedViewState
    }

}
