package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * qrCodeEnabled and QRCodeEnabled are separate case-sensitive JSON keys filling separate
 * properties, and either may be null. The other nullable fields may also be null.
 */
data class JsonRoomBookingData(val BookingID: Int, val BookingStatus: Int, val RoomID: Int,
                               val RoomName: String, val TimeFromUTC: com.ixrania.condeco.remote.okhttp3.JsonNetDate, val TimeToUTC: JsonNetDate,
                               val Isrecurrence: Int, val RecurrenceID: Int, val BookingSource: Int?,
                               val IsMultiRoom: Int?, val canBeStarted: Boolean?, val canBeClosed: Boolean?,
                               val canBeExtended: Boolean?, val WayfinderUri: String?, val IsServiceAttached: Boolean?,
                               val WSTypeId: Int?, @Json(name = "qrCodeEnabled") val qrCodeEnabled: Boolean?,
                               @Json(name = "QRCodeEnabled") val isQrCodeEnabled: Boolean?,
                               @Json(name = "WSTypeName") val wsTypeName: String?)
