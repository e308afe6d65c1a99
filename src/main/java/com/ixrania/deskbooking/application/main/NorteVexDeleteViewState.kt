package com.ixrania.deskbooking.application.main

import app.model.NorteVexRecords
import app.ui.state.ScreenMarker

/**
 * Screen marker of the team-day floor plan: the team day whose deletion was asked for.
 */
data class NorteVexDeleteViewState(val norteVexRecords: NorteVexRecords) : ScreenMarker {
    val itemId: Int get() = norteVexRecords.norteVexId
}
