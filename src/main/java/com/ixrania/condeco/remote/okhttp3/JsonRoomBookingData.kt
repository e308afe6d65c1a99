/*
 * Maps one booking's JSON fields for a room, including its UTC start and end times, status and
 * capability flags.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonRoomBookingData(@Json(name = "BookingID") val bookingID: Int, @Json(name = "BookingStatus") val bookingStatus: Int, @Json(name = "RoomID") val roomID: Int,
                               @Json(name = "RoomName") val roomName: String, @Json(name = "TimeFromUTC") val timeFromUTC: com.ixrania.condeco.remote.okhttp3.JsonNetDate, @Json(name = "TimeToUTC") val timeToUTC: JsonNetDate,
                               @Json(name = "Isrecurrence") val isrecurrence: Int, @Json(name = "RecurrenceID") val recurrenceID: Int, @Json(name = "BookingSource") val bookingSource: Int?,
                               @Json(name = "IsMultiRoom") val isMultiRoom: Int?, val canBeStarted: Boolean?, val canBeClosed: Boolean?,
                               val canBeExtended: Boolean?, @Json(name = "WayfinderUri") val wayfinderUri: String?, @Json(name = "IsServiceAttached") val isServiceAttached: Boolean?,
                               @Json(name = "WSTypeId") val wSTypeId: Int?, @Json(name = "qrCodeEnabled") val qrCodeEnabled: Boolean?,
                               @Json(name = "QRCodeEnabled") val isQrCodeEnabled: Boolean?,
                               @Json(name = "WSTypeName") val wsTypeName: String?)
