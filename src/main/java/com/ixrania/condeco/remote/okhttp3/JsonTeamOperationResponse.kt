/*
 * Result of a team operation: a success flag plus a non-null JsonServerError object.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonTeamOperationResponse(

    @Json(name = "Success")
    val success: Boolean,

    @Json(name = "Error")
    val error: JsonServerError

)
