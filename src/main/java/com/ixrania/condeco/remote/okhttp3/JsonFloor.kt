/*
 * Floor record read from the JSON keys FloorNum, ID and Name.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonFloor (
    @Json(name = "FloorNum") val floorNum: Int,
    @Json(name = "ID") val id: Int,
    @Json(name = "Name") val name: String,
)
