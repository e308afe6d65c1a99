/*
 * Request body that wraps a JsonActionRequest under the property extendRequest.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonExtendBookingRequest(val extendRequest: JsonActionRequest)
