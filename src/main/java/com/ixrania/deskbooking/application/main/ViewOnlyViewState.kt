/*
 * ScreenMarker state holding a colleague, one booking and a floor plan, with value equality.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.FloorPlan
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague

data class ViewOnlyViewState(
    val colleague: Colleague,
    val booking: Booking,
    val floorPlan: FloorPlan,
) : ScreenMarker
