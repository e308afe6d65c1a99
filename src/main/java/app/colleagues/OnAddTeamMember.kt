/*
 * View state carrying the list of selected team members, the single selected member, and team
 * records.
 */
package app.colleagues

import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords

data class OnAddTeamMember(
    val selectedTeamMembers: List<TeamMember>,
    val selectedMember: TeamMember,
    val teamRecords: TeamRecords,
) : ColleaguesViewState()
