package com.ixrania.condeco.remote.okhttp3

/**
 * RoomBooking is nullable, so a reply without it still parses; success and error go to
 * JsonServerReplyBase.
 */
class JsonAddBookingResponse (
        success:Boolean, error:JsonServerError,
        val RoomBooking: JsonRoomBooking?
)   : JsonServerReplyBase(success, error)
{
    data class JsonRoomBooking (
        val BookingData: JsonRoomBookingData,
        val GeneralData: JsonRoomGeneralData
    )
}
