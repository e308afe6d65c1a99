/*
 * Carries one room booking's state and writes it to an Android Parcel field by field in a fixed
 * order; the static CREATOR supplies the reader.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RoomBooking(
    val id: Int,
    val bookingStatus: Int,
    val roomId: Int,
    val roomName: String,
    val timeFromUtc: Date,
    val timeToUtc: Date,
    val isRecurrence: Boolean,
    val recurrenceId: Int,
    val bookingSource: Int,
    val isMultiRoom: Boolean,
    val canBeStarted: Boolean,
    val canBeClosed: Boolean,
    val canBeExtended: Boolean,
    val isEnded: Boolean,
    val floor: Floor2,
    val meetingTitle: String,
    val numAttending: Int,
    val wayfinderUri: Uri,
    val isServiceAttached: Boolean,
    val wsTypeId: Int,
    val qrCodeEnabled: Boolean,
    val wsTypeName: String,
    val floorName: String,
    val locationName: String,
    val permissionAllowed: Boolean,
    val editMiniSyncBooking: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A Parcel keeps no field names, so the reader must take values back in exactly this order and
     * type; change both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(bookingStatus)
        dest.writeInt(roomId)
        dest.writeString(roomName)
        // Dates travel by Java serialization rather than as millisecond longs.
        dest.writeSerializable(timeFromUtc)
        dest.writeSerializable(timeToUtc)
        // Each flag takes one int slot, 1 for true and 0 for false.
        dest.writeInt(if (isRecurrence) 1 else 0)
        dest.writeInt(recurrenceId)
        dest.writeInt(bookingSource)
        dest.writeInt(if (isMultiRoom) 1 else 0)
        dest.writeInt(if (canBeStarted) 1 else 0)
        dest.writeInt(if (canBeClosed) 1 else 0)
        dest.writeInt(if (canBeExtended) 1 else 0)
        dest.writeInt(if (isEnded) 1 else 0)
        dest.writeParcelable(floor, 0)
        dest.writeString(meetingTitle)
        dest.writeInt(numAttending)
        // Stored as text, so the reader must parse it back into a Uri.
        dest.writeString(wayfinderUri.toString())
        dest.writeInt(if (isServiceAttached) 1 else 0)
        dest.writeInt(wsTypeId)
        dest.writeInt(if (qrCodeEnabled) 1 else 0)
        // Written as floor, location, then type name, unlike the constructor's order; a reader
        // follows this order.
        dest.writeString(floorName)
        dest.writeString(locationName)
        dest.writeString(wsTypeName)
        dest.writeInt(if (permissionAllowed) 1 else 0)
        dest.writeInt(if (editMiniSyncBooking) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBooking> = DomainParcelCreator(14)
    }
}
