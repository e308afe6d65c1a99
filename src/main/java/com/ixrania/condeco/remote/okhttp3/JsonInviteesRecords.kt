/*
 * Maps one invitee entry of a JSON response onto Kotlin properties, each bound by its Moshi Json
 * annotation to a capitalised key.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only initialResourceId is declared nullable.
 */
data class JsonInviteesRecords(
    @Json(name = "FirstName")
    val firstName: String,
    @Json(name = "LastName")
    val lastName: String,
    @Json(name = "InvitationStatus")
    val invitationStatus: Int,
    @Json(name = "NorteVexId")
    val norteVexId: Int,
    @Json(name = "UserId")
    val userId: Int,
    @Json(name = "IsTeamHost")
    val isTeamHost: Boolean,
    @Json(name = "InitialResourceId")
    val initialResourceId: Int?
)
