/*
 * Device registration body for Moshi, with platForm written under the JSON key "platform" and
 * installationId allowed to be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonDeviceRegisterRequest(
    val installationId: String?,
    val token: String,
    @Json(name = "platform") val platForm: String,
    val deviceToken: String
)
