/*
 * View state after removing a colleague, with the team records and the removed member.
 */
package app.colleagues

import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords

data class OnColleagueRemoved(
        val teamRecords: TeamRecords,
        val selectedMember: TeamMember) : ColleaguesViewState()
