package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Nests the action under the camelCase key norteVexMemberAction, unlike the PascalCase inner keys.
 */
data class JsonNorteVexAcceptDeclineRequest(
    @Json(name = "norteVexMemberAction") val norteVexAcceptDecline: JsonNorteVexAcceptDecline
)
