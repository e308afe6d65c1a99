package com.ixrania.condeco.remote.okhttp3

data class JsonTimeZoneOffset(
    val Ticks: Long,
    val Days: Int,
    val Hours: Int,
    val Milliseconds: Int,
    val Minutes: Int,
    val Seconds: Int,
    val TotalDays: Float,
    val TotalHours: Double,
    val TotalMilliseconds: Int,
    val TotalMinutes: Int,
    val TotalSeconds: Int
)
