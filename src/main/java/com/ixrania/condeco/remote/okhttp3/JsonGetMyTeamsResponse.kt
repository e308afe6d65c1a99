/*
 * Decodes a teams lookup reply: a success flag, the teams list and an Error object, all
 * non-nullable.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonGetMyTeamsResponse(
    @Json(name = "Success") val success: Boolean,
    @Json(name = "TeamsList") val teamsList: List<JsonTeamsList>,
    @Json(name = "Error") val error: JsonServerError,
)
