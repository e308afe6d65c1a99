/*
 * Immutable view state that groups NorteVex records with a floor plan, the reserved desks and a
 * list of team member colleagues.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.NorteVexReservedDesks
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.ui.state.ViewState

data class NorteVexDetailViewState(
    val norteVexRecords: NorteVexRecords,
    val floorPlan: FloorPlan,
    val norteVexReservedDesks: NorteVexReservedDesks,
    val teamMembers: List<Colleague>
) : ViewState
