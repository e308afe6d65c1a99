/*
 * Device registration reply that Moshi fills from PascalCase keys; installationId may be null,
 * while error is typed non-null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class  JsonDeviceRegisterResponse(
    @Json(name = "Success")
    val success: Boolean,
    @Json(name = "InstallationId")
    val installationId: String?,
    @Json(name = "Error")
    val error: JsonServerError
)
