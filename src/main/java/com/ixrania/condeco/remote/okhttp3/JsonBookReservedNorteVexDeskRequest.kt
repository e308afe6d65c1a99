/*
 * Moshi request body that nests a JsonReservedNorteVexDeskRequest under the key
 * bookReservedNorteVexDeskRequest.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonBookReservedNorteVexDeskRequest(
    @Json(name = "bookReservedNorteVexDeskRequest")
    val bookReservedNorteVexDeskRequest: JsonReservedNorteVexDeskRequest
)
