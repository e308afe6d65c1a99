/*
 * Screen state holding team records, selected members, the member entry for self, the previous
 * dates view state, an optional error pair and a searching flag.
 */
package app.ui.state

import com.ixrania.condeco.domain.TeamMember

data class ShowAttendeesViewState(
    val teamRecords: List<TeamMember>,
    val previousViewState: BookingDatesViewState,
    val nonBlockingError: Pair<*, *>?,
    val selectedMembers: List<TeamMember>,
    val teamMemberSelf: TeamMember,
    val isSearching: Boolean
) : ScreenState() {
    /**
     * Sets nonBlockingError to null and isSearching to false.
     */
    constructor(
        teamRecords: List<TeamMember>,
        previousViewState: BookingDatesViewState,
        selectedMembers: List<TeamMember>,
        teamMemberSelf: TeamMember
    ) : this(teamRecords, previousViewState, null, selectedMembers, teamMemberSelf, false)
}
