package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * The JSON keys are capitalised. Token and UserInformation may be null.
 */
class JsonLoginResult(
    @Json(name = "LoginResult") val loginResult: Int,
    @Json(name = "Token") val token: String?,
    @Json(name = "UserInformation") val userInformation: String?,
)
