package com.ixrania.deskbooking.application.main

import app.model.FloorPlan
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.NorteVexReservedDesks
import entities.SearchSelection

/** The team-day floor plan opened from a search: only the team's reserved desks are free on it. */
data class NorteVexFloorPlanViewState(
    val searchSelection: SearchSelection,
    val floorPlan: FloorPlan,
    val norteVexReservedDesks: NorteVexReservedDesks,
    val deskStates: List<*>
) : ScreenMarker
