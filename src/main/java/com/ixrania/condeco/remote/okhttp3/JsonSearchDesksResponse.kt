/*
 * Pairs the CallResponse status, read as JsonError, with the SearchedDesks list; neither property
 * is nullable.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSearchDesksResponse(
        @Json(name = "CallResponse")
        val error: JsonError,

        @Json(name = "SearchedDesks")
        val desks: List<JsonSearchedDesk>
)
