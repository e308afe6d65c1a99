/*
 * Holds one desk booking as Moshi maps it from JSON, renaming the server's capitalized keys to
 * Kotlin properties. The start and end times stay as unparsed strings.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only the nullable properties may hold null: userExtra, the floor, location, group and type
 * names, bookMultipleDesk and deskType. The other properties are non-null types. The time zone
 * offset is an integer number of minutes.
 */
data class JsonBooking(
    @Json(name = "DeskID") val deskId: Int,
    @Json(name = "DeskName") val deskName: String,
    @Json(name = "CanBeBooked") val isBookable: Boolean,
    @Json(name = "CountryID") val countryId: Int,
    @Json(name = "FloorID") val floorId: Int,
    @Json(name = "GroupID") val groupId: Int,
    @Json(name = "LocationID") val locationId: Int,
    @Json(name = "BookingStart") val bookingStart: String,
    @Json(name = "BookingEnd") val bookingEnd: String,
    @Json(name = "BookingID") val id: Int,
    @Json(name = "AdditionalInformation") val userExtra: JsonUserExtra?,
    @Json(name = "BookingType") val bookingType: Int,
    @Json(name = "Status") val bookingStatus: Int,
    @Json(name = "TimeZoneOffSetInMins") val timeZoneOffsetInMinutes: Int,
    @Json(name = "WSTypeId") val wsTypeId: Int,
    @Json(name = "QRCodeEnabled") val qrCodeEnabled: Boolean,
    @Json(name = "FloorName") val floorName: String?,
    @Json(name = "LocationName") val locationName: String?,
    @Json(name = "GroupName") val groupName: String?,
    @Json(name = "WsTypeName") val wsTypeName: String?,
    @Json(name = "bookMultipleDesk") val bookMultipleDesk: Boolean?,
    @Json(name = "deskType") val deskType: Int?
)
