package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Both LocationID and LocationId are declared because Moshi matches keys case-sensitively; either
 * may be null.
 */
data class JsonFoundRoom(
    val ResourceItemID: Int,
    val Available: Boolean?,
    val SelfManaged: Boolean?,
    val Name: String,
    val LocationID: Int?,
    val LocationId: Int?,
    val WSTypeId: Int?,
    @Json(name = "FloorID") val floorNum: Int,
    val DefaultCapacity: Int?,
    @Json(name = "CanBeBooked") val isBookable: Boolean?,
    val MaxCapacity: Int?,
    val SearchableAttributes: List<JsonSearchableAttribute>?,
)
