/*
 * Change carrying TeamRecords; its toString prints the OnTeamMemberRemoved label instead.
 */
package app.colleagues

import com.ixrania.condeco.domain.TeamRecords

data class TeamRecordsRemoved(
    val teamRecords: TeamRecords,
) : ColleaguesViewState() {

    override fun toString(): String = "OnTeamMemberRemoved(teamRecords=$teamRecords)"
}
