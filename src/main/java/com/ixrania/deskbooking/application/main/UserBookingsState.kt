package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.SystemSettings

/** The user's bookings as loaded, with the settings they were loaded under. */
data class UserBookingsState(
    val source: String?,
    val bookings: List<*>,
    val holds: List<*>,
    val selections: List<*>,
    val systemSettings: SystemSettings?,
    val rooms: List<*>?,
    val rooms2: List<*>?,
    val rules: SelfCertificationStatusData?,
    val day: String?,
    val activeProfileId: String?,
    val overbooking: Boolean
) : LoadedState
