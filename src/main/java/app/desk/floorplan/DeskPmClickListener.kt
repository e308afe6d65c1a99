/*
 * Opens the afternoon occupant's details when the PM part of a desk is tapped, forwarding deskPM
 * to onDeskTeamMemberClicked.
 */
package app.desk.floorplan

import android.view.View
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.desk.SoldeRixActions
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import app.model.Desk
import app.model.SampleData
import utils.FragmentUtils

class DeskPmClickListener(
	private val selectedDeskList: List<Desk>,
	private val currentUserId: Int,
	private val colleagueDesk: Desk,
	private val floorPlanFragment: FragmentFloorPlan,
	private val deskPM: Desk
) : View.OnClickListener {

	override fun onClick(view: View) {
		val selectedWorkStatus = colleagueDesk
		// The gate uses the first Evening or AllDay desk, or the sentinel if there is none, yet
		// the desk sent on is always deskPM; the call also needs colleagueDesk to equal
		// emptyBooking.
		val desk = selectedDeskList.firstOrNull { it.bookingType == BookingType.Evening || it.bookingType == BookingType.AllDay } ?: SampleData.emptyBooking

		if (desk.userId != currentUserId && !desk.isDeskAndWorkStatusHidden && selectedWorkStatus == SampleData.emptyBooking) {
			val parentFragment = FragmentUtils.findListener(floorPlanFragment, SoldeRixCallbacks::class)
			(parentFragment as SoldeRixActions?)?.onDeskTeamMemberClicked(deskPM)
		}
	}
}
