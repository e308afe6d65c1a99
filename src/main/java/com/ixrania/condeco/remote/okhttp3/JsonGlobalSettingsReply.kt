/*
 * Global settings reply: the base class holds success and error, and the GlobalSettings payload is
 * nullable.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

class JsonGlobalSettingsReply(
    success: Boolean,
    error: JsonServerError,
    @Json(name = "GlobalSettings") val globalSettings: JsonGlobalSettings?
) : JsonServerReplyBase(success, error)
