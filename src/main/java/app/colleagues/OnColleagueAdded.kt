/*
 * View state after a colleague is added, with the updated team records, the member and an
 * empty-members flag.
 */
package app.colleagues

import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords

data class OnColleagueAdded(
        val teamRecords: TeamRecords,
        val selectedMember: TeamMember,
        val isMembersEmpty: Boolean) : ColleaguesViewState()
