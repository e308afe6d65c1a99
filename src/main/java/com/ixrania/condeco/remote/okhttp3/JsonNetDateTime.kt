/*
 * Pairs a Date, which holds only an instant, with the TimeZone it belongs to.
 */
package com.ixrania.condeco.remote.okhttp3

import java.util.Date
import java.util.TimeZone

data class JsonNetDateTime(
    val date: Date,
    val timeZone: TimeZone
)
