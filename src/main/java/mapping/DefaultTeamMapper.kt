package mapping

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model.NTuple6
import com.ixrania.condeco.domain.TeamRecords
import io.reactivex.rxjava3.functions.Function

/**
 * Completes the main screen's bookings tuple with the members of the stored default team, for a
 * user with no team members of their own; with no default team the members are an empty list.
 * [kind] is the caller's step number and does not change the result.
 */
class DefaultTeamMapper(
    private val bookings: List<*>,
    private val location: Location,
    private val third: List<*>,
    private val fourth: List<*>,
    private val flag: Boolean,
    private val kind: Int,
) : Function<List<TeamRecords>, NTuple6<*, *, *, *, *, *>> {

    override fun apply(teams: List<TeamRecords>): NTuple6<*, *, *, *, *, *> {
        val members = teams.firstOrNull { it.isDefaultTeam }?.teamMembers ?: emptyList()
        return NTuple6(bookings, location, third, fourth, members, flag)
    }
}
