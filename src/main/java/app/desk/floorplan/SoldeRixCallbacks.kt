package app.desk.floorplan

import app.model.Desk
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.TeamMember

/** What the desk pages (floor plan and list) ask of their container: book, inspect or pick desks. */
interface SoldeRixCallbacks {
    fun onTeamDesksSelected(selectedDesks: List<Desk>, teamMembers: List<TeamMember>, floor: Floor, selectedSlots: List<*>)

    fun onDeskAttributesClicked(deskAttributes: List<*>)

    fun onDeskInfoClicked(desk: Desk)

    fun onDeskTeamMemberClicked(desk: Desk)

    fun onDeskClicked(desk: Desk)
}
