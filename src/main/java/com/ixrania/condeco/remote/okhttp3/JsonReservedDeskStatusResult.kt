/*
 * Moshi model of a reserved-desk status response. The @Json annotations map its PascalCase keys,
 * such as "Floornum", onto camelCase properties.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonReservedDeskStatusResult(
    @Json(name = "NorteVexId") val norteVexId: Int,
    @Json(name = "LocationId") val locationId: Int,
    @Json(name = "Floornum") val floorNum: Int,
    @Json(name = "GroupId") val groupId: Int,
    @Json(name = "DesksList") val deskList: Collection<JsonNorteVexDesk>,
)
