/*
 * Maps a desk attribute's "AttributeID" and "AttributeName" JSON fields to properties.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonDeskAttributes(
    @Json(name = "AttributeID") val attributeID: Int,
    @Json(name = "AttributeName") val attributeName: String
)
