/*
 * Reply to adding a booking: the base reply's success flag and error, plus optional booking and
 * general data.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * roomBooking is nullable, so readers must handle its absence.
 */
class JsonAddBookingResponse (
        success:Boolean, error:JsonServerError,
        @Json(name = "RoomBooking") val roomBooking: JsonRoomBooking?
)   : JsonServerReplyBase(success, error)
{
    data class JsonRoomBooking (
        @Json(name = "BookingData") val bookingData: JsonRoomBookingData,
        @Json(name = "GeneralData") val generalData: JsonRoomGeneralData
    )
}
