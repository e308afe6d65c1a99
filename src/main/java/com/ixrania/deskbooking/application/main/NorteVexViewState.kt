/*
 * Floor plan screen state holding desk coordinates, records, reserved desks, team members, and
 * loading and visibility flags, plus the floor plan file Uri that FloorPlanTempData leaves out.
 */
package com.ixrania.deskbooking.application.main

import android.net.Uri
import com.ixrania.condeco.domain.NorteVexReservedDesks
import app.model.NorteVexRecords
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.TeamMember
import app.ui.state.ScreenMarker

data class NorteVexViewState(val deskResources: Collection<ResourceCoordinates>, val norteVexRecords: NorteVexRecords,
	val norteVexDesks: NorteVexReservedDesks, val floorPlanFileUri: Uri, val floorPlanLoading: Boolean,
	val canShowFloorPlan: Boolean, val teamMembers: List<TeamMember>): ScreenMarker
