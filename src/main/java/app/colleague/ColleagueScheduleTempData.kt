/*
 * Groups a team member and their desk with untyped office-record and booking lists.
 */
package app.colleague

import app.model.Desk
import com.ixrania.condeco.domain.TeamMember

data class ColleagueScheduleTempData(
	val teamMember: TeamMember,
	val userDesk: Desk,
	val userOfficeRecords: List<*>,
	val userBookings: List<*>
)
