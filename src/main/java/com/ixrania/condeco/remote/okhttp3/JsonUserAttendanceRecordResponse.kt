/*
 * Moshi binds an attendance-record JSON reply to one data class, and each @Json name maps a
 * PascalCase key onto a camelCase property.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * The CallResponse key fills the error property; error and userOfficeRecordsList are declared
 * non-null, while the other three properties may be null.
 */
data class JsonUserAttendanceRecordResponse(

        @Json(name = "CallResponse")
        val error : JsonError,
        @Json(name = "MyTeamCount")
        val myTeamCount : Int?,
        @Json(name = "UName")
        val uName : String?,
        @Json(name = "NorteVexRecordList")
        val norteVexRecordsList: MutableCollection<JsonNorteVexRecords>?,
        @Json(name = "UserOfficeRecordsList")
        val userOfficeRecordsList: MutableCollection<JsonUserOfficeRecords>)
