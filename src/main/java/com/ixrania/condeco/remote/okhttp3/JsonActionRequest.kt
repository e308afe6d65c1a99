/*
 * Request body pairing a QR code with a booking id; sessionGUID serializes under the key token.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonActionRequest (
    val qrCode: String,
    val bookingId: Int,
    @Json(name = "token") val sessionGUID: String
)
