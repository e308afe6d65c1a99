/*
 * View state for a failed load, holding a team member and the error.
 */
package app.colleagues

import com.ixrania.condeco.domain.TeamMember

data class ColleaguesViewResultFailed(
    val teamMember: TeamMember,
    val error: Throwable?,
    val isLoading: Boolean = false,
) : ColleaguesViewState()
