package com.ixrania.condeco.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.TimeZone

/**
 * Serializable requires every field, Country included, to be serializable, otherwise writing fails
 * at runtime.
 */
@Parcelize
data class Location(
    val id: Int,
    val name: String,
    val timeZone: TimeZone,
    val country: Country,
    val latitude: String,
    val longitude: String,
    val enableSelfCertification: Boolean,
    val assetURL: String
) : Parcelable, Serializable

/**
 * Whether bookings at the location are shown. The server sends no location switch, so every
 * location it lists is enabled.
 */
val Location.isEnabled: Boolean get() = true

/** A location's attendance settings. */
data class LocationSettings(val autoAttendanceEnabled: Boolean)

/**
 * The location's attendance settings. The server sends no attendance setting for a location, so
 * automatic attendance is off.
 */
fun Location.settings(): LocationSettings = LocationSettings(autoAttendanceEnabled = false)
