package app.booking

import android.net.Uri
import app.model.Floor2
import app.model.RoomBooking
import com.ixrania.condeco.remote.okhttp3.JsonRoomBookingData

/** Builds the app's RoomBooking from a room booking the server sent and the floor it stands on. */
object RoomBookingNew {

    /**
     * Missing flags read as false; a blank or missing wayfinder address gives Uri.EMPTY. syncPending
     * is the reply's editMiniSyncBooking.
     */
    @JvmStatic
    fun createBooking(
        meetingTitle: String,
        attendees: Int,
        bookingData: JsonRoomBookingData,
        floor: Floor2,
        floorName: String,
        locationName: String?,
        syncPending: Boolean
    ): RoomBooking = RoomBooking(
        bookingData.bookingID,
        bookingData.bookingStatus,
        bookingData.roomID,
        bookingData.roomName,
        bookingData.timeFromUTC,
        bookingData.timeToUTC,
        bookingData.isrecurrence == 1,
        bookingData.recurrenceID,
        bookingData.bookingSource ?: 0,
        bookingData.isMultiRoom == 1,
        bookingData.canBeStarted == true,
        bookingData.canBeClosed == true,
        bookingData.canBeExtended == true,
        false,
        floor,
        meetingTitle,
        attendees,
        bookingData.wayfinderUri?.trim()?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) } ?: Uri.EMPTY,
        bookingData.isServiceAttached == true,
        bookingData.wSTypeId ?: 0,
        bookingData.qrCodeEnabled == true || bookingData.isQrCodeEnabled == true,
        bookingData.wsTypeName ?: "",
        floorName,
        locationName ?: "",
        true,
        syncPending
    )
}
