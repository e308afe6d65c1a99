/*
 * Opens another user's booking when a desk on the who-is-in plan is tapped. Mode 0 checks the
 * first booking if it is Morning and otherwise the second; other modes check the first Evening or
 * AllDay booking. The presenter gets the booking only if it is not the empty template, its user is
 * neither -11 nor deskId, and its desk and work status are not hidden.
 */
package app.desk.whoisin

import android.view.View
import app.model.Desk
import app.model.SampleData
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan

class DeskSelectionClickListener(
    private val desks: List<Desk>,
    private val deskId: Int,
    private val fragment: FragmentWhoIsInDeskPlan,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                var deskBooking: Desk? = desks.firstOrNull() ?: SampleData.emptyBooking
                // Elvis binds tighter than ==, so this is true when the booking's user equals
                // deskId.
                var deskBookedBy = deskBooking?.userId ?: deskId == deskId
                if (deskBooking?.bookingType == BookingType.Morning) {
                    if (deskBooking != null && deskBooking != SampleData.emptyBooking && deskBooking.userId != -11 && !deskBookedBy && !deskBooking.isDeskAndWorkStatusHidden) {
                        fragment.presenter.onUserDeskSelected(deskBooking)
                    }
                } else {
                    // Example: for [AllDay by 8, Evening by 9] the second booking, user 9, is
                    // checked; for [Evening by 8] alone, the first booking, user 8, is kept.
                    if (desks.size > 1)
                        deskBooking = desks[1]
                    deskBookedBy = deskBooking?.userId ?: deskId == deskId
                    if (deskBooking != null && deskBooking != SampleData.emptyBooking && deskBooking.userId != -11 && !deskBookedBy && !deskBooking.isDeskAndWorkStatusHidden) {
                        fragment.presenter.onUserDeskSelected(deskBooking)
                    }
                }
            }
            else -> {
                val deskBooking: Desk? =
                    desks.firstOrNull { it.bookingType == BookingType.Evening || it.bookingType == BookingType.AllDay }
                        ?: SampleData.emptyBooking

                val deskBookedBy = deskBooking?.userId
                    ?: deskId == deskId
                if (deskBooking != null && deskBooking != SampleData.emptyBooking && deskBooking.userId != -11 && !deskBookedBy && !deskBooking.isDeskAndWorkStatusHidden) {
                    fragment.presenter.onUserDeskSelected(deskBooking)
                }
            }
        }
    }

}
