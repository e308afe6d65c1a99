/*
 * Holds a login reply decoded with Moshi that joins desk results and room results with user-level
 * settings; each @Json gives the capitalised JSON key its property maps to.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only deskResults and roomResults are non-null; every other field is nullable and may be null.
 * nextRefreshTimeUTC stays a raw String, and aiBookingEnabledForUser is an Int, not a Boolean.
 */
data class JsonLoginInfoV2Response(
    @Json(name = "DeskResults")
    val deskResults: JsonDeskLoginInformationResponse,
    @Json(name = "RoomResults")
    val roomResults: JsonLoginInformationResponse,
    @Json(name = "NextRefreshTimeUTC")
    val nextRefreshTimeUTC: String?,
    @Json(name = "IntuneEnabled")
    val intuneEnabled: Boolean?,
    @Json(name = "UserID")
    val userID: Int?,
    @Json(name = "AccessLevel")
    val accessLevel: Int?,
    @Json(name = "PendoEnabled")
    val pendoEnabled: Boolean?,
    @Json(name = "MandateBookingToSetInOffice")
    val mandateBookingToSetInOffice: Boolean?,
    @Json(name = "TeamMaxAllowedMembers")
    val teamMaxAllowedMembers: Int?,
    @Json(name = "NorteVexEnabled")
    val norteVexEnabled: Boolean?,
    @Json(name = "UserPin")
    val userPin: String?,
    @Json(name = "UserEmail")
    val userEmail: String?,
    @Json(name = "AIBookingEnabledForUser")
    val aiBookingEnabledForUser: Int?
)
