/*
 * Master data as mapped by Moshi: an ID, a name, and two location lists that share the
 * JsonLocationsV2 type.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonMasterData(
    @Json(name = "ID")
    val id: Int,

    @Json(name = "Locations")
    val locations: List<JsonLocationsV2>,

    @Json(name = "LocationsV2")
    val locationsV2: List<JsonLocationsV2>,

    @Json(name = "Name")
    val name: String
)
