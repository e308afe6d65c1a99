/*
 * Describes one booking returned inside a geofence check-in reply, with every field non-nullable.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Some properties take other names than their camelCase keys: resourceItemId becomes deskId and
 * statusCode becomes bookingStatus.
 */
data class JsonGeofenceBooking(
    @Json(name = "bookingDate") val bookingDate: String,
    @Json(name = "bookingId") val id: Int,
    @Json(name = "bookingType") val bookingType: Int,
    @Json(name = "message") val message: String,
    @Json(name = "resourceItemId") val deskId: Int,
    @Json(name = "resourceName") val deskName: String,
    @Json(name = "statusCode") val bookingStatus: Int,
    @Json(name = "workSpaceTypeId") val workSpaceTypeId: Int,
    @Json(name = "workSpaceTypeName") val workSpaceTypeName: String
)
