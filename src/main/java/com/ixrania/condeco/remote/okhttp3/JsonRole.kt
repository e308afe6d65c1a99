/*
 * Moshi model of one user role, with its ID, name and whether it is the user's default.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonRole(
    @Json(name = "IsUserDefaultRole") val isUserDefaultRole: Boolean,
    @Json(name = "RoleID") val roleID: Int,
    @Json(name = "RoleName") val roleName: String
)
