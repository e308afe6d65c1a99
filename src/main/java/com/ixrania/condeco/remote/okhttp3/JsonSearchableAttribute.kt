/*
 * Maps one attribute's PascalCase JSON keys to properties; only WSTypeId is nullable, so it alone
 * may be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSearchableAttribute(
    @Json(name = "AttributeId") val attributeId: Int,
    @Json(name = "DisplayName") val displayName: String,
    @Json(name = "Abbreviation") val abbreviation: String,
    @Json(name = "WSTypeId") val wSTypeId: Int?
)
