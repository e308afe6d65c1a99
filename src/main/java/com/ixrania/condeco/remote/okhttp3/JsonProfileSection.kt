/*
 * A profile section as mapped by Moshi: a numeric ID and a name, read from PascalCase JSON keys.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonProfileSection(
    @Json(name = "ProfileSectionID")
    val profileSectionID: Int,
    @Json(name = "ProfileSectionName")
    val profileSectionName: String
)
