/*
 * Moshi model for a reply that carries only the call status object.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonCallResponse(
    @Json(name="CallResponse") val error: JsonError
)
