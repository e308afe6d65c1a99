/*
 * Turns a tap on a booking slot into a call to bookDeskNearColleague on the AttendanceListener,
 * always with selectedFloor. It books a half day when there is no all-day slot and at least one
 * half-day slot is missing, compared against emptyResourceReservation, and a whole day otherwise.
 */
package app.desk.floorplan

import android.view.View
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import com.ixrania.deskbooking.application.main.AttendanceListener
import app.model.Desk
import app.model.LocalDateSlot
import app.model.ResourceCoordinates
import app.model.SampleData
import utils.FragmentUtils

class SlotBookingClickListener(
	private val allDaySlot: LocalDateSlot,
	private val amSlot: LocalDateSlot,
	private val pmSlot: LocalDateSlot,
	private val isEvening: Boolean,
	private val selectedDeskList: List<Desk>,
	private val floorPlanFragment: FragmentFloorPlan,
	private val selectedResource: ResourceCoordinates,
	private val bookingGroupId: Int,
	private val selectedFloor: Floor,
	private val deskPM: Desk
) : View.OnClickListener {

	override fun onClick(view: View) {
		// E.g. all-day empty, AM set and PM empty takes this branch with bookMorning true; all-day
		// empty with both halves set falls to the all-day branch.
		if (allDaySlot == SampleData.emptyResourceReservation && (amSlot == SampleData.emptyResourceReservation || pmSlot == SampleData.emptyResourceReservation)) {
			// With a morning slot present the morning half is booked, otherwise the evening half
			val bookMorning = amSlot != SampleData.emptyResourceReservation
			val desk = if (bookMorning) {
				val desk = selectedDeskList.firstOrNull { it.bookingType == BookingType.Morning }
				desk ?: SampleData.emptyBooking
			} else {
				val desk = if (isEvening) selectedDeskList.firstOrNull { it.bookingType == BookingType.Evening } else selectedDeskList.firstOrNull { it.id == selectedResource.id.toInt() }
				desk ?: SampleData.emptyBooking
			}
			if (isEvening) {
				// An evening half-day is booked only when no matching desk was found: the sentinel
				// is filled with the resource id, bookingGroupId as userId, and deskPM.name when
				// an evening resource name is empty.
				if (desk == SampleData.emptyBooking) {
					val parentFragment = FragmentUtils.findListener(floorPlanFragment, AttendanceListener::class)
					parentFragment?.bookDeskNearColleague(
						desk.copy(
							id = selectedResource.id.toInt(),
							name = if (bookMorning) selectedResource.name else selectedResource.name.ifEmpty { deskPM.name },
							userId = bookingGroupId,
							bookingType = if (bookMorning) BookingType.Morning else BookingType.Evening
						), selectedFloor)
				}
			} else {
				// Outside the evening case the first selected desk is booked unchanged; an empty
				// selection books nothing.
				selectedDeskList.firstOrNull()?.let {
					FragmentUtils.findListener(floorPlanFragment, AttendanceListener::class)?.bookDeskNearColleague(it, selectedFloor)
				}
			}
		} else {
			if (isEvening) {
				// The first AllDay or None desk, else the sentinel, supplies the remaining fields,
				// while id, name, userId and type are overwritten.
				val desk = selectedDeskList.firstOrNull { it.bookingType == BookingType.AllDay || it.bookingType == BookingType.None } ?: SampleData.emptyBooking
				FragmentUtils.findListener(floorPlanFragment, AttendanceListener::class)?.bookDeskNearColleague(
					desk.copy(
						id = selectedResource.id.toInt(),
						name = selectedResource.name,
						userId = bookingGroupId,
						bookingType = BookingType.AllDay
					), selectedFloor)
			} else {
				selectedDeskList.firstOrNull()?.let {
					FragmentUtils.findListener(floorPlanFragment, AttendanceListener::class)?.bookDeskNearColleague(
						it.copy(
							bookingType = BookingType.AllDay
						), selectedFloor)
				}
			}
		}
	}
}
