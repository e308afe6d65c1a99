/*
 * Moshi maps a user's UserID, FullName and Email JSON keys onto three non-null properties.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUserDetails (

    @Json(name = "UserID")
    val userId: Int,

    @Json(name = "FullName")
    val fullName: String,

    @Json(name = "Email")
    val email: String

)
