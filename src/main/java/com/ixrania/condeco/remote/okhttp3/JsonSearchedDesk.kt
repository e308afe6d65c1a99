/*
 * Moshi binding for one desk entry in a desk search reply, where each @Json name maps a JSON key
 * to a property. deskId and name are the only non-null properties, so every other field may come
 * back null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * isHideDeskAndWorkStatus keeps the raw integer from the JSON, while isBookable, qrCodeEnabled and
 * wSTypeAlreadyBooked are read as booleans.
 */
data class JsonSearchedDesk(
  @Json(name = "BookedToFirstName") val firstName: String?,
  @Json(name = "BookedToLastName") val lastName: String?,
  @Json(name = "BookedToUserID") val bookedToUserId: Int?,
  @Json(name = "DeskID") val deskId: Int,
  @Json(name = "DeskName") val name: String,
  @Json(name = "IsHideDeskAndWorkStatus") val isHideDeskAndWorkStatus: Int?,
  @Json(name = "CanBeBooked") val isBookable: Boolean?,
  @Json(name = "DeskAttributes") val deskAttributes: List<JsonDeskAttributes>?,
  @Json(name = "Floornum") val floornum: Int?,
  @Json(name = "WSTypeID") val wsTypeId: Int?,
  @Json(name = "QRCodeEnabled") val qrCodeEnabled: Boolean?,
  @Json(name = "BookingType") val bookingType: Int?,
  @Json(name = "NorteVexTitle") val norteVexTitle: String?,
  @Json(name = "WSTypeAlreadyBooked") val wSTypeAlreadyBooked: Boolean?
)
