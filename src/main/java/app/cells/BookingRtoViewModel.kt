/*
 * Wraps one booking as a cell for cell_booking_rto, together with its group settings, floor plan,
 * self-certification status, booking info list and default location.
 */
package app.cells

import android.content.Context
import androidx.databinding.BaseObservable
import app.R
import app.model.Booking
import app.model.GroupDeskSettings
import app.model.FloorPlan
import app.model.SelfCertificationStatusData
import app.cells.base.CellItem
import com.ixrania.condeco.domain.Location

class BookingRtoViewModel(val booking: Booking, val groupSettings: GroupDeskSettings, val floorPlan: FloorPlan, val selfCertificationStatus: SelfCertificationStatusData, val bookingInfoList: Collection<*>, val defaultLocation: Location) : BaseObservable(), CellItem {

    override val layoutId: Int
        get() = R.layout.cell_booking_rto

    /**
     * Null until BookingRtoViewHolder.bindData assigns the row's Context.
     */
    var context: Context? = null

    /**
     * Only booking, groupSettings and floorPlan are compared. selfCertificationStatus,
     * bookingInfoList, defaultLocation and context do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BookingRtoViewModel

        if (booking != other.booking) return false
        if (groupSettings != other.groupSettings) return false
        if (floorPlan != other.floorPlan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = booking.hashCode()
        result = 31 * result + groupSettings.hashCode()
        result = 31 * result + floorPlan.hashCode()
        // Folds in the constant 4 the same way as the fields, so the result is 31 times the
        // three-field hash plus 4. Equal models still get equal hashes.
        result = 31 * result + 4.hashCode()
        return result
    }
}
