/*
 * Serves as an RxJava Function that turns a list of team records into team members, and as a
 * Consumer that passes each Throwable to ErrorReporter.
 */
package app.desk.floorplan

import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TeamRecordsMapper : Function<List<TeamRecords>, List<TeamMember>>, Consumer<Throwable> {

    override fun accept(error: Throwable) {
        ErrorReporter.get().report(error)
    }

    override fun apply(teamsRecords: List<TeamRecords>): List<TeamMember> {
        // Only the first record's members are used; an empty input list yields an empty list.
        return teamsRecords.firstOrNull()?.teamMembers ?: emptyList()
    }

    companion object {
        @JvmField
        val recordsMapper = TeamRecordsMapper()
        @JvmField
        val recordsErrorLogger = TeamRecordsMapper()
    }
}
