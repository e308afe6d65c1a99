/*
 * Wraps a JsonTeamMemberOperation under the camel-case key teamMemberOperation, unlike the inner
 * PascalCase keys.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonTeamMemberOperationRequest(

    @Json(name = "teamMemberOperation")
    val teamMemberOperation: JsonTeamMemberOperation

)
