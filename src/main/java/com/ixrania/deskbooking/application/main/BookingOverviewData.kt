package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.SystemSettings

/** What the bookings overview is built from, besides the bookings themselves. */
data class BookingOverviewData(
    val userId: String,
    val countries: List<*>,
    val locations: List<*>,
    val settings: SystemSettings,
    val groups: List<*>,
    val floors: List<*>,
    val selfCertification: SelfCertificationStatusData,
    val upn: String,
    val aadId: String,
    val isNorteVexEnabled: Boolean
)
