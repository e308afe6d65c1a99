/*
 * Wraps one JsonActionRequest; lacking @Json, its key is the property name startRequest.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonStartBookingRequest(
    val startRequest: JsonActionRequest
)
