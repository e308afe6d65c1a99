package app.colleagues

import com.ixrania.condeco.domain.TeamRecords

// Show team members data
data class ShowTeamMembers(
    val teamRecords: TeamRecords,
) : ColleaguesViewState()
