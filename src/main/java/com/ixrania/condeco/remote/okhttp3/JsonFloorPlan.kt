/*
 * Floor plan that carries a name, a floor number and the coordinates read from the
 * ResourceCoordinates list.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonFloorPlan(
    @Json(name = "Name") val name: String,
    @Json(name = "FloorNumber") val floorNumber: Int,
    @Json(name = "ResourceCoordinates") val coordinates: List<JsonResourceCoordinates>
)
