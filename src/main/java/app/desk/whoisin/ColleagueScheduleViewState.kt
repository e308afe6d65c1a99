/*
 * Screen marker pairing a team member with the user's desk.
 */
package app.desk.whoisin

import app.model.Desk
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.TeamMember

data class ColleagueScheduleViewState(
    val teamMember: TeamMember,
    val userDesk: Desk,
) : ScreenMarker
