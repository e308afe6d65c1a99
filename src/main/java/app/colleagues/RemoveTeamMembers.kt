package app.colleagues

import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords

// Request to remove the selected members from the team
data class RemoveTeamMembers(
    val teamRecords: TeamRecords,
    val selectedMembers: List<TeamMember>,
) : ColleaguesViewState() {

    /**
     * Logs show this state as OnRemoveTeamMember rather than by its class name.
     */
    override fun toString(): String =
        "OnRemoveTeamMember(teamRecords=$teamRecords, selectedMembers=$selectedMembers)"
}
