/*
 * Same fields as JsonWSType, except that the JSON carries Groups, parsed into a JsonGroup list, in
 * place of Floors.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonWSTypes(
        @Json(name = "Groups") val groups: List<JsonGroup>,
        @Json(name = "IsWorkplace") val isWorkplace: Boolean,
        @Json(name = "WSTypeId") val wsTypeID: Int,
        @Json(name = "WSTypeName") val wsTypeName: String
)
