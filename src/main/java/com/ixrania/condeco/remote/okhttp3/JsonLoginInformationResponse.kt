package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * The JSON keys are named in each @Json. success and error go to the base class.
 */
class JsonLoginInformationResponse(
    success: Boolean,
    @Json(name = "SessionGUID") val sessionGUID: String,
    @Json(name = "SystemSettings") val systemSettings: JsonSystemSettings?,
    @Json(name = "DefaultSetting") val defaultSetting: JsonDefaultSetting?,
    @Json(name = "Countries") val countries: List<JsonCountry>?,
    @Json(name = "SearchableAttributes") val searchableAttributes: List<JsonSearchableAttribute>?,
    error: JsonServerError
) : JsonServerReplyBase(success, error)
