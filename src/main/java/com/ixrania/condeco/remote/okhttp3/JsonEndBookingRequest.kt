package com.ixrania.condeco.remote.okhttp3

//This is the request structure that is passed to server to end a booking
data class JsonEndBookingRequest(
    val endRequest: JsonActionRequest
)
