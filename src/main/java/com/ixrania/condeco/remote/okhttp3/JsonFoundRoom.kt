/*
 * Holds one room entry from a server response, which Moshi decodes by binding each property to the
 * JSON key named in its annotation.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * The LocationID and LocationId keys are read into two separate nullable properties. Only the ID,
 * Name and FloorID values are non-nullable, and floorNum holds the FloorID number.
 */
data class JsonFoundRoom(
    @Json(name = "ResourceItemID") val resourceItemID: Int,
    @Json(name = "Available") val available: Boolean?,
    @Json(name = "SelfManaged") val selfManaged: Boolean?,
    @Json(name = "Name") val name: String,
    @Json(name = "LocationID") val locationID: Int?,
    @Json(name = "LocationId") val locationId: Int?,
    @Json(name = "WSTypeId") val wSTypeId: Int?,
    @Json(name = "FloorID") val floorNum: Int,
    @Json(name = "DefaultCapacity") val defaultCapacity: Int?,
    @Json(name = "CanBeBooked") val isBookable: Boolean?,
    @Json(name = "MaxCapacity") val maxCapacity: Int?,
    @Json(name = "SearchableAttributes") val searchableAttributes: List<JsonSearchableAttribute>?,
)
