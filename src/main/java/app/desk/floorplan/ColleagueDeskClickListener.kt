/*
 * Handles a tap on a colleague's desk by choosing whose desk to show and passing it to
 * onDeskTeamMemberClicked on the listener found through FragmentUtils.findListener. The choice has
 * three branches: multi-select, a first selected desk booked for the morning, and everything else.
 * Each branch calls out only when the occupant is not the current user, their desk and work status
 * are not hidden, and colleagueDesk equals SampleData.emptyBooking.
 */
package app.desk.floorplan

import android.view.View
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.desk.SoldeRixActions
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.model.Desk
import app.model.ResourceCoordinates
import app.model.SampleData
import utils.FragmentUtils

class ColleagueDeskClickListener(
    private val selectedDeskList: List<Desk>,
    private val currentUserId: Int,
    private val isMultiSelect: Boolean,
    private val teamMembers: List<TeamMember>,
    private val colleagueDesk: Desk,
    private val floorPlanFragment: FragmentFloorPlan,
    private val selectedResource: ResourceCoordinates,
    private val inviteeNorteVexDeskList: List<NorteVexDesk>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // An empty selection falls back to the emptyBooking sentinel, so the checks below read the
        // sentinel's fields.
        val desk1 =
            selectedDeskList.firstOrNull() ?: SampleData.emptyBooking
        val isCurrentUser = desk1.userId == currentUserId
        val workStatusHidden = desk1.isDeskAndWorkStatusHidden


        if (isMultiSelect) {
            var desk = desk1
            val sameId =
                selectedDeskList.firstOrNull { it.id == selectedResource.id.toInt() && !it.isBookable }
            if (sameId != null) {
                val teamDesk =
                    inviteeNorteVexDeskList.firstOrNull { it.deskId == sameId.id }
                // The invitee's data replaces the desk only when its userId string parses as an
                // Int, e.g. "42" becomes 42 while "" keeps desk1, so the toInt below cannot throw.
                if (teamDesk != null && teamDesk.userId.toIntOrNull() != null) {
                    desk = sameId.copy(
                        name = teamDesk.deskName,
                        firstName = teamDesk.firstName,
                        lastName = teamDesk.lastName,
                        userId = teamDesk.userId.toInt()
                    )
                }

            }

            val selectedWorkStatusHidden = teamMembers.firstOrNull {
                it.userId == desk.userId
            } ?: SampleData.emptyTeamMember
            // isCurrentUser and workStatusHidden still come from desk1, while the team-member hide
            // flag comes from the possibly substituted desk.
            if (!isCurrentUser && !workStatusHidden && !selectedWorkStatusHidden.isHideDeskAndWorkStatus && colleagueDesk == SampleData.emptyBooking) {
                val parentFragment = FragmentUtils.findListener(floorPlanFragment, SoldeRixCallbacks::class)
                (parentFragment as SoldeRixActions?)?.onDeskTeamMemberClicked(desk)
            }
        } else if (desk1.bookingType == BookingType.Morning) {
            if (!isCurrentUser && !workStatusHidden && colleagueDesk == SampleData.emptyBooking) {
                val parentFragment =
                    FragmentUtils.findListener(floorPlanFragment, SoldeRixCallbacks::class)
                (parentFragment as SoldeRixActions?)?.onDeskTeamMemberClicked(desk1)
            }
        } else {
            // With two or more selected desks the second one is shown, e.g. [a, b] gives b; with
            // one desk it is a, and with none it is the sentinel.
            val desk = if (selectedDeskList.size > 1) {
                selectedDeskList[1]
            } else {
                desk1
            }

            if (desk.userId != currentUserId && !desk.isDeskAndWorkStatusHidden) {
                if (colleagueDesk == SampleData.emptyBooking) {
                    val parentFragment = FragmentUtils.findListener(floorPlanFragment, SoldeRixCallbacks::class)
                    (parentFragment as SoldeRixActions?)?.onDeskTeamMemberClicked(desk)
                }
            }
        }
    }
}
