/*
 * Reads only the CallResponse object, as a non-null JsonError named error.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSaveDefaultSettingsV2Result(
        @Json(name = "CallResponse")
        val error: JsonError
)
