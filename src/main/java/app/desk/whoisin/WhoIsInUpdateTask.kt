/*
 * Runnable that pushes one captured set of floor plan inputs into the who-is-in fragment's
 * binding, so the update can be queued and run later.
 */
package app.desk.whoisin

import app.databinding.DetailScreenBinding
import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.ResourceCoordinates
import app.model.SampleData
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan

class WhoIsInUpdateTask(
    private val currentUserId: Int,
    private val viewBinding: DetailScreenBinding,
    private val bookingPeriod: BookingPeriod,
    private val floorPlan: FloorPlan,
    private val slot: LocalDateSlot,
    private val selectedResource: ResourceCoordinates,
    private val fragment: FragmentWhoIsInDeskPlan,
    private val desks: List<Desk>,
    private val teamMembers: List<TeamMember>,
    private val selectedDeskList: List<Desk>,
    private val currentUserBookings: List<Desk>) : Runnable {

    override fun run() {
        // Only the empty desk status is bound here, which clears the selected-resource view; any
        // other selection is passed only to updateWhoIsIn, which runs in every case.
        if (selectedResource == SampleData.emptyDeskStatus) {
            fragment.bindSelectedResource(viewBinding, selectedResource)
        }
        fragment.updateWhoIsIn(viewBinding, floorPlan, desks, teamMembers, bookingPeriod, currentUserId, selectedResource, selectedDeskList, slot, currentUserBookings)
    }
}
