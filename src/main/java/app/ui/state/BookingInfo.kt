/*
 * Bundles a booking with its group desk settings, floor plan, location and floor, and makes the
 * bundle Parcelable so it can be passed between Android components. When only the booking is
 * given, the other fields fall back to SampleData values. writeToParcel and CREATOR must handle
 * the fields in the same order.
 */
package app.ui.state

import android.os.Parcel
import android.os.Parcelable
import app.model.Booking
import app.model.FloorPlan
import app.model.GroupDeskSettings
import androidx.core.os.ParcelCompat
import app.model.parcelableCreator
import app.model.SampleData
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location

data class BookingInfo(
    val booking: Booking,
    val groupSettings: GroupDeskSettings = SampleData.emptyWorkingHours,
    val floorPlan: FloorPlan = SampleData.emptyArea,
    val location: Location = SampleData.emptyLocation,
    val floor: Floor = SampleData.emptyFloor
) : Parcelable {

    /** The workspace type of the booked desk's group. */
    val workspace
        get() = booking.floor.group.wsType

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order here must match the read order in CREATOR: booking, group settings,
        // floor plan, location, then floor. A change on one side must be mirrored on the other.
        dest.writeParcelable(booking, flags)
        dest.writeParcelable(groupSettings, flags)
        dest.writeParcelable(floorPlan, flags)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(floor, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingInfo> = parcelableCreator { source ->
            val loader = BookingInfo::class.java.classLoader
            // Each read resolves the nested types with this class's loader. The reads use !!
            // because writeToParcel always writes all five non-null fields, so a null read throws
            // a NullPointerException.
            BookingInfo(
                ParcelCompat.readParcelable(source, loader, Booking::class.java)!!,
                ParcelCompat.readParcelable(source, loader, GroupDeskSettings::class.java)!!,
                ParcelCompat.readParcelable(source, loader, FloorPlan::class.java)!!,
                ParcelCompat.readParcelable(source, loader, Location::class.java)!!,
                ParcelCompat.readParcelable(source, loader, Floor::class.java)!!,
            )
        }
    }
}
