package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NorteVexReservedDesks
import app.model.NorteVexRecords

/**
 * Carries the NorteVexViewState data except the floor plan file Uri.
 */
data class FloorPlanTempData(val coordinate: Collection<TeamEventInfo>, val norteVexRecords: NorteVexRecords,
	val norteVexDesks: NorteVexReservedDesks, val isLoadingFloorPlan: Boolean, val canShowFloorPlan: Boolean,
	val teamMembers: List<TeamMember>)
