package com.ixrania.deskbooking.application.main

import app.model.RoomBooking
import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.SystemSettings

/** The room bookings of a day that are still to come, with the settings they were loaded under. */
data class BookingDayState(
    val source: String?,
    val holds: List<*>,
    val selections: List<*>,
    val systemSettings: SystemSettings?,
    val bookings: List<RoomBooking>,
    val rooms: List<*>?,
    val rules: SelfCertificationStatusData?,
    val day: String?,
    val activeProfileId: String?,
    val overbooking: Boolean
) : LoadedState
