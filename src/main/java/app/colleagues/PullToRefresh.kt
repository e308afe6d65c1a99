package app.colleagues

import com.ixrania.condeco.domain.TeamRecords

// Pull to refresh with the current team records
data class PullToRefresh(
    val teamsRecords: TeamRecords,
) : ColleaguesViewState()
