/*
 * Maps six PascalCase JSON keys to properties; unlike JsonSearchableAttribute, WSTypeId is
 * non-nullable here, as is every other field.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSearchableAttributev2(
        @Json(name = "FieldType")
        val fieldType: Int,
        @Json(name = "IsUserDefaultAttribute")
        val isUserDefaultAttribute: Boolean,
        @Json(name = "ItemLabel")
        val itemLabel: String,
        @Json(name = "ProfileItemID")
        val profileItemID: Int,
        @Json(name = "ProfileSectionID")
        val profileSectionID: Int,
        @Json(name = "WSTypeId")
        val wsTypeId: Int
)
