/*
 * The reply to a desk booking as mapped by Moshi: a success flag, an error object and the new
 * booking ID.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonReserveNorteVexDeskBookingResponse(

    @Json(name = "Error")
    val error: JsonServerError,

    @Json(name = "Success")
    val success: Boolean,

    @Json(name = "BookingId")
    val bookingId: Int
)
