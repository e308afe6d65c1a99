/*
 * Holds the same fields as JsonFloor, but reads them from the keys Floornum and Id.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonFloors (
    @Json(name = "Floornum") val floornum: Int,
    @Json(name = "Id") val id: Int,
    @Json(name = "Name") val name: String,
)
