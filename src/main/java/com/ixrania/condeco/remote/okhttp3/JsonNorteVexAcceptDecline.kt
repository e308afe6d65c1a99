/*
 * Carries one NorteVex member action as JSON, nested by JsonNorteVexAcceptDeclineRequest.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only userLongId is non-null; the id, action code and encrypted id may be null.
 */
data class JsonNorteVexAcceptDecline(
    @Json(name = "UserLongId") val userLongId: String,
    @Json(name = "NorteVexId") val norteVexId: Int?,
    @Json(name = "Action") val actionType: Int?,
    @Json(name = "EncryptedNorteVexId") val encryptedNorteVexId: String?
)
