/*
 * Moshi model of one resource item placed at integer X/Y positions. The id and positions are
 * non-nullable, while every other field is nullable, so those keys may be null or missing.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * closedFrom and closedUntil stay raw Strings, and sanitizationStatus stays a raw Int, with no
 * interpretation here.
 */
data class JsonResourceCoordinates(
    @Json(name = "ResourceItemId") val id: Long,
    @Json(name = "XPos") val xPos: Int,
    @Json(name = "YPos") val yPos: Int,
    @Json(name = "SanitizationStatus") val sanitizationStatus: Int?,
    @Json(name = "ClosedFrom") val closedFrom: String?,
    @Json(name = "ClosedUntil") val closedUntil: String?,
    @Json(name = "DeskAttributes") val attributes: List<JsonDeskAttributes>?,
    @Json(name = "ResourceItemName") val resourceName: String?,
    @Json(name = "WSTypeID") val wsTypeID: Int?,
    @Json(name = "WSTypeName") val workSpaceName: String?,
    @Json(name = "IsWorkplace") val isWorkplace: Boolean?,
)
