/*
 * Moshi model of a WS type whose Floors key is parsed into a list of JsonFloors, with PascalCase
 * keys renamed to properties.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonWSType(
        @Json(name = "Floors") val floors: List<JsonFloors>,
        @Json(name = "IsWorkplace") val isWorkplace: Boolean,
        @Json(name = "WSTypeId") val wsTypeID: Int,
        @Json(name = "WSTypeName") val wsTypeName: String
)
