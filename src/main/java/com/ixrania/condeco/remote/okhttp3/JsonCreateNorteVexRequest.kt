package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Moshi writes the team day nested under a "createMyNorteVexRequest" key.
 */
data class JsonCreateNorteVexRequest(
    @Json(name = "createMyNorteVexRequest")
    val createMyNorteVexRequest: JsonCreateNorteVex
)
