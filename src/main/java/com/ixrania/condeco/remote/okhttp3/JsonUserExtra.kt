/*
 * Moshi maps the UserID and FullName JSON keys onto id and fullName.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUserExtra(

        @Json(name = "UserID")
        val id: Int,

        @Json(name = "FullName")
        val fullName: String

)
