/*
 * Maps a team lookup list to PullToRefresh with its first element when that is a TeamRecords, and
 * with SampleData.emptyTeamRecords otherwise. Unlike TeamRecordsMapper, a team with no members is
 * passed through unchanged.
 */
package app.colleagues

import app.model.SampleData
import com.ixrania.condeco.domain.TeamRecords
import io.reactivex.rxjava3.functions.Function

internal class TeamRecordsStateMapper : Function<Any, Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any {
        val teamRecord = (t as List<*>)
            .firstOrNull() as? TeamRecords
        return PullToRefresh(teamRecord ?: SampleData.emptyTeamRecords)
    }

    companion object {
        internal val instance: TeamRecordsStateMapper = TeamRecordsStateMapper()
    }
}
