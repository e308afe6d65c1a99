/*
 * Turns the server's reply to an add-booking request into a RoomBooking, or throws a domain
 * exception when the reply reports failure or carries no booking. Each failure is first reported
 * through sendApiFailureEvent with the request text and the error details, then mapped by its
 * error code. On success it rebuilds a country, location, workspace type and floor chain, each id
 * derived from its parent by the AsyncUtils key helpers. It then hands the floor and booking data
 * to RoomBookingNew.createBooking with syncPending false.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.booking.RoomBookingNew
import app.common.AsyncUtils
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.RoomBooking
import app.model.WSType
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.RoomNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Function

/** Transforms a JsonAddBookingResponse into a RoomBooking structure. */
class AddBookingResponseMapper(val request: JsonAddBooking,
                               val wsType: WSType): Function<JsonAddBookingResponse, RoomBooking> {
    override fun apply(response: JsonAddBookingResponse): RoomBooking {
        if (!response.success) {
            sendApiFailureEvent("/MobileAPI/MobileService.svc/RoomBookings/Add",
                    request.toString(),
                    response.error.errorCode.toString(),
                    response.error.errorDescription.toString())
            // Only -142 and -541 get their own exceptions; every other code becomes
            // ServerErrorException, and a missing description falls back to a default message.
            throw when(response.error.errorCode) {
                -142 -> SessionExpiredException("Session token expired during create booking: ${response.error.errorDescription}")
                -541 -> RoomNotAvailableException(response.error.errorDescription ?: "Room is not available.")
                else -> ServerErrorException(response.error.errorDescription ?: "Failed to book a room.")
            }
        } else if (response.roomBooking == null) {
            // This check comes after the success test, so the non-null smart cast on roomBooking
            // holds for the rest of the method.
            throw InvalidServerResponseException("Server has not returned booked room information.")
        }
        val bookingData = response.roomBooking.bookingData
        val jsonGeneralData = response.roomBooking.generalData
        val country = Country2(id = jsonGeneralData.countryID.toString(),
                name = null)
        val locationId = AsyncUtils.countryKey(country, jsonGeneralData.locationID)
        val location = Location2(id = locationId,
                name = jsonGeneralData.locationName ?: "",
                timeZone = null,
                country = country,
                assetURL = "")
        // The workspace type number comes from the wsType passed to the constructor, not from the
        // response; only its name comes from bookingData.
        val workspaceTypeId = AsyncUtils.locationKey(location, AsyncUtils.parseLastInt(wsType.id))
        val workspaceType = WSType(
                id = workspaceTypeId,
                name = bookingData.wsTypeName ?: "",
                isWorkplace = false,
                location = location)
        val floorId = AsyncUtils.wsTypeKey(workspaceType, jsonGeneralData.floorNum)
        val floorName = jsonGeneralData.floorName ?: ""
        // A null or blank floorName falls back to the floor number, so floorName "" with floorNum
        // 3 names the floor "3"; the same fallback is repeated for createBooking.
        val floor = Floor2(
                id = floorId,
                name = floorName.takeIf { it.isNotBlank() } ?: jsonGeneralData.floorNum.toString(),
                floorNum = jsonGeneralData.floorNum,
                wsType = workspaceType
        )
        return RoomBookingNew.createBooking(meetingTitle = jsonGeneralData.meetingTitle,
                attendees = jsonGeneralData.numAttending,
                bookingData = bookingData,
                floor = floor,
                floorName = floorName.takeIf { it.isNotBlank() } ?: jsonGeneralData.floorNum.toString(),
                locationName = jsonGeneralData.locationName,
                syncPending = false)
    }
}
