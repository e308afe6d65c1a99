/*
 * Wraps one JsonDefaultSettingsRequest under the defaultSettingsRequest key for serialization.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSettingsRequest(
    @Json(name = "defaultSettingsRequest") val defaultSettingsRequest: JsonDefaultSettingsRequest
)
