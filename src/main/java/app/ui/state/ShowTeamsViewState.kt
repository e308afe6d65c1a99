package app.ui.state

import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import app.ui.binding.BindingAdapters

/**
 * Represents an update in the UI state for showing teams.
 *
 * @param teamRecords The team records.
 * @param addSelectedTeamMembers The list of team members to add.
 * @param removeSelectedTeamMembers The list of team members to remove.
 * @param foundColleagues The collection of found colleagues.
 * @param selectedMember The selected team member.
 * @param title The title of the update.
 */
data class ShowTeamsViewState(
    override val teamRecords: TeamRecords,
    val addSelectedTeamMembers: List<TeamMember>,
    val removeSelectedTeamMembers: List<TeamMember>,
    val foundColleagues: Collection<Any>,
    val selectedMember: TeamMember,
    val toggleMenuItem: Boolean,
    val isGrayedOut: Boolean,
    val actionType: Int,
    val subViewState: BindingAdapters,
    val isRefreshing: Boolean,
    val isLoading: Boolean,
    val isLoadingColleagueSchedule: Boolean,
    val showBackArrow: Boolean,
    val successMsg: String,
    val nonBlockingError: Pair<String, String>?,
    val teamMaxAllowedMembers: Int,
    val title: String,
    val supportsSeeWhoIsIn: Boolean,
    val teamCreated: Boolean,
    val isTeamMemberOperationExecuted: Boolean
) : TeamsViewState() {

    /**
     * Shorthand for a plain state. Every flag is false, actionType and teamMaxAllowedMembers are
     * 0, successMsg is empty, nonBlockingError is null and subViewState is UnspecifiedViewState.
     * Callers that need loading, refreshing, error or success state must use the primary
     * constructor or copy().
     */
    constructor(
        teamRecords: TeamRecords,
        addSelectedTeamMembers: List<TeamMember>,
        removeSelectedTeamMembers: List<TeamMember>,
        foundColleagues: Collection<Any>,
        selectedMember: TeamMember,
        title: String
    ) : this(
        teamRecords = teamRecords,
        addSelectedTeamMembers = addSelectedTeamMembers,
        removeSelectedTeamMembers = removeSelectedTeamMembers,
        foundColleagues = foundColleagues,
        selectedMember = selectedMember,
        toggleMenuItem = false,
        isGrayedOut = false,
        actionType = 0,
        subViewState = UnspecifiedViewState.INSTANCE,
        isRefreshing = false,
        isLoading = false,
        isLoadingColleagueSchedule = false,
        showBackArrow = false,
        successMsg = "",
        nonBlockingError =null,
        teamMaxAllowedMembers = 0,
        title = title,
        supportsSeeWhoIsIn = false,
        teamCreated = false,
        isTeamMemberOperationExecuted = false
    )


}
