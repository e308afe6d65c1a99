/*
 * Moshi mapping for one team member entry, read from PascalCase JSON keys.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * userId, the names and email are non-null types, while attendanceType, locationName and
 * isHideDeskAndWorkStatus can hold null.
 */
data class JsonTeamMembers(

    @Json(name = "UserId")
    val userId: Int,

    @Json(name = "FirstName")
    val firstName: String,

    @Json(name = "LastName")
    val lastName: String,

    @Json(name = "Email")
    val email: String,

    @Json(name = "AttendanceType")
    val attendanceType: Int?,

    @Json(name = "LocationName")
    val locationName: String?,

    @Json(name = "IsHideDeskAndWorkStatus")
    val isHideDeskAndWorkStatus: Boolean?

)
