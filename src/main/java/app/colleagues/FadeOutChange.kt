/*
 * View state pairing the selected member with an integer operation type.
 */
package app.colleagues

import com.ixrania.condeco.domain.TeamMember

data class FadeOutChange(
    val selectedMember: TeamMember,
    val operationType: Int,
) : ColleaguesViewState()
