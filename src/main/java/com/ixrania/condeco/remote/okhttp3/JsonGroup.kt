/*
 * Moshi model of one group: desk settings, its floors as a list, numeric ID and name.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonGroup(
    @Json(name = "DeskSettings")
    val deskSettings: JsonDeskSettings,
    @Json(name = "Floors")
    val floors: List<JsonFloor>,
    @Json(name = "ID")
    val id: Int,
    @Json(name = "Name")
    val name: String
)
