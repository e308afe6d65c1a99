package com.ixrania.deskbooking.application.main

import app.model.NorteVexRecords
import app.ui.state.ScreenMarker

/**
 * Screen marker that carries the team-day records for the declined screen.
 */
data class NorteVexDeclinedViewState(
    val norteVexRecords: NorteVexRecords
) : ScreenMarker
