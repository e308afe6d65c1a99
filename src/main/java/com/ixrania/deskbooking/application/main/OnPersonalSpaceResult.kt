/*
 * MainEvent carrying available work spaces, see-who-is-in support, a floor plan and an optional
 * error.
 */
package com.ixrania.deskbooking.application.main

import app.model.FloorPlan

internal data class OnPersonalSpaceResult(
    val availableWorkSpaces: Collection<*>,
    val supportsSeeWhoIsIn: Boolean,
    val floorPlan: FloorPlan,
    val error: Throwable? = null,
) : MainEvent()
