/*
 * Reads a response whose payload is nested under "SaveDefaultSettingsV2Result".
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonDefaultSettingsV2Result(
    @Json(name="SaveDefaultSettingsV2Result") val jsonSaveDefaultSettingsV2Result: JsonSaveDefaultSettingsV2Result,
)
