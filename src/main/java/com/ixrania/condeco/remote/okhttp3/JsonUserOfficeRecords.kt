/*
 * Moshi model for a user's office record that maps PascalCase JSON keys onto properties. The first
 * four properties are non-null and the rest are nullable. MyTeamOfficeRecordsList nests records of
 * this same type, so one record can carry a team's entries.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUserOfficeRecords(
        @Json(name = "AttendanceType") val attendanceType: Int,
        @Json(name = "StartDateTime") val startDateTime: String,
        @Json(name = "Source") val source: Int,
        @Json(name = "UserId") val userId: Int,
        @Json(name = "UserOfficeRecordId") val userOfficeRecordId: Int?,
        @Json(name = "LocationId") val locationId: Int?,
        @Json(name = "LocationName") val locationName: String?,
        @Json(name = "FirstName") val firstName: String?,
        @Json(name = "LastName") val lastName: String?,
        @Json(name = "MyTeamOfficeRecordsList") val myTeamOfficeRecordsList: Collection<JsonUserOfficeRecords>?
)
