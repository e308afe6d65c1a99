package com.ixrania.condeco.remote.okhttp3

/**
 * Property names are the JSON keys verbatim. success and error go to the base class.
 */
class JsonLoginInformationResponse(
    success: Boolean,
    val SessionGUID: String,
    val SystemSettings: JsonSystemSettings?,
    val DefaultSetting: JsonDefaultSetting?,
    val Countries: List<JsonCountry>?,
    val SearchableAttributes: List<JsonSearchableAttribute>?,
    error: JsonServerError
) : JsonServerReplyBase(success, error)
