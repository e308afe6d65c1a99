/*
 * Moshi JSON shape: an optional session GUID, a list of member ids and an integer action type.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonTeamMemberOperation(

    @Json(name = "SessionGuid")
    val sessionGuid: String?,

    @Json(name = "MemberIds")
    val memberIds: List<Int>,

    @Json(name = "ActionType")
    val actionType: Int

)
