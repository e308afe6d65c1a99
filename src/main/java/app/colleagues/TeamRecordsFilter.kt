package app.colleagues

import app.ui.state.ShowProgressViewState
import app.ui.state.ShowTeamsViewState
import app.ui.state.UnspecifiedState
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
     * Takes the stored teams for the first load: before the first result, or while the list still
     * shows the load's progress with reduce()'s placeholder team (Int.MIN_VALUE), as the start
     * marker may be reduced before the stored teams come. Any other state fails the test. t must
     * still be a Pair.
     */
    override fun test(t: Any): Boolean {
        val vs = (t as Pair<*, *>).first
        return vs is UnspecifiedState ||
                (vs is ShowTeamsViewState && vs.subViewState is ShowProgressViewState && vs.teamRecords.teamId == Int.MIN_VALUE)
    }

}
