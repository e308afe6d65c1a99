/*
 * Carries a token and the room IDs to query.
 */
package com.ixrania.condeco.remote.okhttp3

import java.util.Date
import java.util.TimeZone

/**
 * If no date is given, it defaults to now in the default time zone.
 */
data class JsonRoomRequest(
    val token: String,
    val roomIds: Collection<Int>,
    val currentCulture: String? = null,
    val date: JsonNetDateTime? = JsonNetDateTime(
        Date(),
        TimeZone.getDefault()
    )
)
