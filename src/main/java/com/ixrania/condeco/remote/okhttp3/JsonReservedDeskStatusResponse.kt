/*
 * The reply to a reserved desk status request as mapped by Moshi: a success flag, an error object,
 * and a result that may be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonReservedDeskStatusResponse(

    @Json(name = "Success")
    val success: Boolean,

    @Json(name = "Error")
    val error: JsonServerError,

    @Json(name = "Result")
    val result: JsonReservedDeskStatusResult?
)
