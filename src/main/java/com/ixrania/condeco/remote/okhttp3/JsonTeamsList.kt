/*
 * One team as Moshi reads it: its id, its name, a default-team flag and its list of
 * JsonTeamMembers entries.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonTeamsList(

    @Json(name = "TeamMembers")
    val teamMembers: List<JsonTeamMembers>,

    @Json(name = "TeamId")
    val teamId: Int,

    @Json(name = "IsDefaultTeam")
    val isDefaultTeam: Boolean,

    @Json(name = "TeamName")
    val teamName: String

)
