/*
 * Moshi model of a country that holds its id, name and Locations collection.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonCountry(@Json(name = "Id") val id: Int, @Json(name = "Name") val name: String, @Json(name = "Locations") val locations: Collection<JsonLocation>)
