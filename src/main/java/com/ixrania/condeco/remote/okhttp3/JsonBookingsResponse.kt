/*
 * Moshi model for a reply pairing a call status with a bookings list.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonBookingsResponse(
    @Json(name="CallResponse") val error: JsonError,
    @Json(name="Bookings") val bookings: List<JsonBooking>
)
