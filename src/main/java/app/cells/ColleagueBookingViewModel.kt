/*
 * Cell model for a colleague's booking, carrying the booking, its floor plan, a BookingInfoState
 * and a selection flag; equality and hashing cover exactly those four values.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.cells.base.CellItem
import app.model.Booking
import app.model.FloorPlan
import com.ixrania.deskbooking.presenter.BookingInfoState

class ColleagueBookingViewModel(
        val booking: Booking,
        val floorPlan: FloorPlan,
        val state: BookingInfoState,
        val isSelected: Boolean
) : BaseObservable(), CellItem {

    /**
     * Assigned by the view holder during bind; it takes no part in equals or hashCode.
     */
    var context: Context? = null
        set(value) {
            field = value
        }

    override val layoutId: Int
        get() = R.layout.cell_collegue_booking

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to this one.
        if (other?.javaClass != ColleagueBookingViewModel::class.java) return false

        other as ColleagueBookingViewModel

        if (booking != other.booking) return false
        if (floorPlan != other.floorPlan) return false
        if (state != other.state) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Folds the same four fields as equals with multiplier 31, so equal models hash alike.
     */
    override fun hashCode(): Int = ((booking.hashCode() * 31 + floorPlan.hashCode()) * 31 + state.hashCode()) * 31 + isSelected.hashCode()
}
