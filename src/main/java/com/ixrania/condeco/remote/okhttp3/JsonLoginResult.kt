package com.ixrania.condeco.remote.okhttp3

/**
 * Property names are the JSON keys, so their casing matters. Token and UserInformation may be
 * null.
 */
class JsonLoginResult(
    val LoginResult: Int,
    val Token: String?,
    val UserInformation: String?,
)
