/*
 * Server reply pairing a Success flag and Error object with the list of unavailable desks.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUnavailableDesksResponse(
    @Json(name = "Error") val error: JsonServerError,
    @Json(name = "Success") val success: Boolean,
    @Json(name = "UnavailableDesks") val unavailableDesks: List<JsonSearchedDesk>
)
