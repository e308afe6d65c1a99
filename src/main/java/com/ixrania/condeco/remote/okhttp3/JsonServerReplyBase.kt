package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Open so that replies can extend it; the JSON keys are Success and Error.
 */
open class JsonServerReplyBase(
    @property:Json(name = "Success") val success: Boolean,
    @property:Json(name = "Error") val error: JsonServerError
)
