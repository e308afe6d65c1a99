/*
 * Books a desk for half a day from the who-is-in floor plan. Mode 0 targets the morning and any
 * other mode targets the evening. On click it checks whether the given desks already hold a
 * booking for that half. Only when none does, it builds one from the empty-booking template,
 * filled with the clicked resource, the person and the half. It then hands that booking, the floor
 * and a slot for that half to the main screen controller it finds through the plan fragment.
 */
package app.desk.whoisin

import android.view.View
import app.model.Desk
import app.model.LocalDateSlot
import app.model.ResourceCoordinates
import app.model.SampleData
import utils.FragmentUtils.findListener
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan

class BookingSlotClickListener(
    private val desks: List<Desk>,
    private val plan: FragmentWhoIsInDeskPlan,
    private val resource: ResourceCoordinates,
    private val personId: Int,
    private val slot: LocalDateSlot,
    private val floor: Floor,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Example: with desks holding only a Morning booking, a mode 0 click does nothing, while a
     * mode 1 click finds no Evening booking and sends one.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                var bookedDesk =
                    desks.firstOrNull { it.bookingType == BookingType.Morning } ?: SampleData.emptyBooking
                if (bookedDesk == SampleData.emptyBooking) {
                    // When the plan has no main screen controller listener, let is skipped and the
                    // click has no effect.
                    findListener(plan, MainScreenController::class)?.let {
                        bookedDesk = bookedDesk.copy(
                            id = resource.id.toInt(),
                            name = resource.name,
                            userId = personId,
                            bookingType = BookingType.Morning
                        )
                        // The slot type is set to Morning whatever type the given slot had. Date
                        // and multiple-desk flag are kept.
                        it.updateWhoIsInFloorPlan(
                            personId,
                            bookedDesk,
                            floor,
                            LocalDateSlot(
                                date = slot.date,
                                type = BookingType.Morning,
                                bookMultipleDeskAllowed = slot.bookMultipleDeskAllowed
                            )
                        )
                    }
                }
            }
            else -> {
                // Same steps as mode 0 with Evening in place of Morning, so an existing evening
                // booking also blocks the update.
                var bookedDesk =
                    desks.firstOrNull { it.bookingType == BookingType.Evening } ?: SampleData.emptyBooking
                if (bookedDesk == SampleData.emptyBooking) {
                    findListener(plan, MainScreenController::class)?.let {
                        bookedDesk = bookedDesk.copy(
                            id = resource.id.toInt(),
                            name = resource.name,
                            userId = personId,
                            bookingType = BookingType.Evening
                        )
                        it.updateWhoIsInFloorPlan(
                            personId,
                            bookedDesk,
                            floor,
                            LocalDateSlot(
                                date = slot.date,
                                type = BookingType.Evening,
                                bookMultipleDeskAllowed = slot.bookMultipleDeskAllowed
                            )
                        )
                    }
                }
            }
        }
    }

}
