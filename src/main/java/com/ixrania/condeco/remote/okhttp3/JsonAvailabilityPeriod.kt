/*
 * Holds one availability period as start and end Dates, with no ordering check.
 */
package com.ixrania.condeco.remote.okhttp3

import java.util.Date

data class JsonAvailabilityPeriod (
    val start: Date,
    val end: Date
)
