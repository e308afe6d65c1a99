/*
 * Decodes a geofence check-in reply: the CallResponse object plus an optional collection of
 * bookings.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonGeoFenceCheckInResponse(
    @Json(name = "CallResponse")
    val error: JsonError,
    @Json(name = "GeoCheckInDetails")
    val geoCheckInDetails: Collection<JsonGeofenceBooking>?
)
