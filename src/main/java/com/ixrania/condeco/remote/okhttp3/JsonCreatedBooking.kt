/*
 * Moshi maps a booking's capitalized JSON keys onto these properties; the first four are non-null
 * types, while the last six are nullable and can hold null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * bookingStart keeps the BookingDate text unparsed, and Status and BookingType stay as raw
 * integers.
 */
data class JsonCreatedBooking(
    @Json(name = "BookingID") val id: Int,
    @Json(name = "Status") val bookingStatus: Int,
    @Json(name = "BookingType") val bookingType: Int,
    @Json(name = "BookingDate") val bookingStart: String,
    @Json(name = "QRCodeEnabled") val qrCodeEnabled: Boolean?,
    @Json(name = "bookMultipleDesk") val bookMultipleDesk: Boolean?,
    @Json(name = "ResourceName") val resourceName: String?,
    @Json(name = "ResourceId") val resourceId: Int?,
    @Json(name = "FloorId") val floorId: Int?,
    @Json(name = "FloorName") val floorName: String?
)
