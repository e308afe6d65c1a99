package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import app.model.NorteVexRecords
import app.model.ResourceCoordinates

/**
 * Carries the NorteVexViewState data except the floor plan file Uri.
 */
data class FloorPlanTempData(val coordinate: Collection<ResourceCoordinates>, val norteVexRecords: NorteVexRecords,
	val norteVexDesks: NorteVexReservedDesks, val isLoadingFloorPlan: Boolean, val canShowFloorPlan: Boolean,
	val teamMembers: List<TeamMember>)
