/*
 * Deletion payload with no @Json annotations, so property names are the JSON keys.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonDeleteBooking(
    val bookingID: Int,
    val sessionGuid: String,
    val languageID: Int,
)
