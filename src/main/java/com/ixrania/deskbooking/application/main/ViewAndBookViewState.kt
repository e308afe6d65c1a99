/*
 * Immutable screen state pairing a colleague with found desks, a floor plan, a floor and
 * colleagueDesk.
 */
package com.ixrania.deskbooking.application.main

import app.model.Desk
import app.model.FloorPlan
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor

data class ViewAndBookViewState(
    val colleague: Colleague,
    val foundDesks: FoundDesks,
    val floorPlan: FloorPlan,
    val floor: Floor,
    val colleagueDesk: Desk,
) : ScreenMarker
