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

    /** The team this state shows, and its name, for the team header. */
    val selectedTeam: TeamRecords get() = teamRecords
    val teamName: String get() = teamRecords.teamName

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

    companion object {
        /**
         * copy() as the teams presenter's reducer calls it: bit i of mask set keeps the current value
         * of the i-th constructor field, a cleared bit takes the argument given. isGrayedOut,
         * actionType, isLoading and title are not given and keep theirs.
         */
        @JvmStatic
        fun copyDefault(
            state: ShowTeamsViewState,
            teamRecords: TeamRecords?,
            addSelectedTeamMembers: List<TeamMember>?,
            removeSelectedTeamMembers: List<TeamMember>?,
            foundColleagues: Collection<Any>?,
            selectedMember: TeamMember?,
            toggleMenuItem: Boolean,
            subViewState: BindingAdapters?,
            isRefreshing: Boolean,
            isLoadingColleagueSchedule: Boolean,
            showBackArrow: Boolean,
            successMsg: String?,
            nonBlockingError: Pair<String, String>?,
            teamMaxAllowedMembers: Int,
            supportsSeeWhoIsIn: Boolean,
            teamCreated: Boolean,
            isTeamMemberOperationExecuted: Boolean,
            mask: Int
        ): ShowTeamsViewState {
            fun keep(field: Int) = mask and (1 shl field) != 0
            return state.copy(
                teamRecords = if (keep(0)) state.teamRecords else teamRecords ?: state.teamRecords,
                addSelectedTeamMembers = if (keep(1)) state.addSelectedTeamMembers
                    else addSelectedTeamMembers ?: state.addSelectedTeamMembers,
                removeSelectedTeamMembers = if (keep(2)) state.removeSelectedTeamMembers
                    else removeSelectedTeamMembers ?: state.removeSelectedTeamMembers,
                foundColleagues = if (keep(3)) state.foundColleagues else foundColleagues ?: state.foundColleagues,
                selectedMember = if (keep(4)) state.selectedMember else selectedMember ?: state.selectedMember,
                toggleMenuItem = if (keep(5)) state.toggleMenuItem else toggleMenuItem,
                subViewState = if (keep(8)) state.subViewState else subViewState ?: state.subViewState,
                isRefreshing = if (keep(9)) state.isRefreshing else isRefreshing,
                isLoadingColleagueSchedule = if (keep(11)) state.isLoadingColleagueSchedule
                    else isLoadingColleagueSchedule,
                showBackArrow = if (keep(12)) state.showBackArrow else showBackArrow,
                successMsg = if (keep(13)) state.successMsg else successMsg ?: state.successMsg,
                nonBlockingError = if (keep(14)) state.nonBlockingError else nonBlockingError,
                teamMaxAllowedMembers = if (keep(15)) state.teamMaxAllowedMembers else teamMaxAllowedMembers,
                supportsSeeWhoIsIn = if (keep(17)) state.supportsSeeWhoIsIn else supportsSeeWhoIsIn,
                teamCreated = if (keep(18)) state.teamCreated else teamCreated,
                isTeamMemberOperationExecuted = if (keep(19)) state.isTeamMemberOperationExecuted
                    else isTeamMemberOperationExecuted
            )
        }
    }
}
