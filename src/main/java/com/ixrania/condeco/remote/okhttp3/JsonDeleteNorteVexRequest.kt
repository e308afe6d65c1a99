package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Nests the cancel request under "cancelNorteVexRequest" rather than at top level.
 */
data class JsonDeleteNorteVexRequest(
    @Json(name="cancelNorteVexRequest") val cancelNorteVexRequest:JsonCancelNorteVexRequest
)
