/*
 * A request body that Moshi writes with PascalCase keys, sending a push token with the device
 * type, user, account name and notify hour.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only fcmToken may be null, and the notify hour is sent as a String, not a number.
 */
data class JsonRequestFcmRemoteConfig(
    @Json(name = "FcmToken")
    val fcmToken: String?,

    @Json(name = "DeviceType")
    val deviceType: String,

    @Json(name = "User")
    val user: String,

    @Json(name = "WorkstatusNotifyHour")
    val workStatusNotifyHour: String,

    @Json(name = "AccountName")
    val accountName: String
)
