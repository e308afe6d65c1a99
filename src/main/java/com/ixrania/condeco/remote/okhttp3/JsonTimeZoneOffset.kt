/*
 * Moshi model of a time-zone offset as the server sends it, with each capitalized JSON key mapped
 * onto a camelCase property by its @Json name.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Holds both the separate component fields and the Total fields, each exactly as sent.
 */
data class JsonTimeZoneOffset(
    @Json(name = "Ticks") val ticks: Long,
    @Json(name = "Days") val days: Int,
    @Json(name = "Hours") val hours: Int,
    @Json(name = "Milliseconds") val milliseconds: Int,
    @Json(name = "Minutes") val minutes: Int,
    @Json(name = "Seconds") val seconds: Int,
    @Json(name = "TotalDays") val totalDays: Float,
    @Json(name = "TotalHours") val totalHours: Double,
    @Json(name = "TotalMilliseconds") val totalMilliseconds: Int,
    @Json(name = "TotalMinutes") val totalMinutes: Int,
    @Json(name = "TotalSeconds") val totalSeconds: Int
)
