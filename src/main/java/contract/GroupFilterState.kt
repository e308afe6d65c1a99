package contract

import com.ixrania.condeco.domain.TeamRecords

/** The team whose groups are listed; hidden groups are left out once a team is selected. */
data class GroupFilterState(val selectedTeam: TeamRecords)
