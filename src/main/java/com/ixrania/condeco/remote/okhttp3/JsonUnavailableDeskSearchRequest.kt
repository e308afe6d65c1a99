/*
 * Request body wrapping one nullable desk search under the unavailableDeskSearchRequest JSON key.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUnavailableDeskSearchRequest(
    @Json(name = "unavailableDeskSearchRequest") val unavailableDeskSearchRequest: JsonDeskSearchByFeatureRequest?,
)
