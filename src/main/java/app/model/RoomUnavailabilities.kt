/*
 * Records when one room cannot be booked within a business day and writes that to an Android
 * Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RoomUnavailabilities(
    val roomId: Int,
    var room: Room?,
    val unavailablePeriods: Collection<UnavailablePeriod>,
    val businessDayStart: Date,
    val businessDayEnd: Date
) : Parcelable {
    /** The unavailable periods and the business day's bounds, under the names the search's zone step reads. */
    val slots: Collection<UnavailablePeriod> get() = unavailablePeriods
    val start: Date get() = businessDayStart
    val end: Date get() = businessDayEnd

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(roomId)
        // A null room is allowed here, since writeParcelable records null as a marker.
        dest.writeParcelable(room, 0)
        // The collection is copied to an array, written as a length followed by each period.
        dest.writeTypedArray(unavailablePeriods.toTypedArray(), 0)
        dest.writeLong(businessDayStart.time)
        dest.writeLong(businessDayEnd.time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomUnavailabilities> = DomainParcelCreator(15)
    }
}
