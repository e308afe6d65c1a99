/*
 * Moshi model of a desk booking reply, with nullable types so Success, CallResponse and Error may
 * be null, while CreatedBookings is non-null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonCreateDeskBookingResponse(
    @Json(name="Success") val success: Boolean?,
    @Json(name="CreatedBookings") val createdBookings: List<JsonCreatedBooking>,
    @Json(name="CallResponse") val error: JsonError?,
    @Json(name="Error") val jsonServerError: JsonServerError?
)
