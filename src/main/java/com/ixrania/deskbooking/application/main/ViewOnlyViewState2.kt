/*
 * Screen state that bundles a booking with its floor plan, group desk settings, self-certification
 * status and the user's email, with no behaviour of its own.
 */
package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.SelfCertificationStatusData
import app.ui.state.ScreenMarker

data class ViewOnlyViewState2(
    val booking: Booking,
    val floorPlan: FloorPlan,
    val groupSettings: GroupDeskSettings,
    val selfCertificationStatus: SelfCertificationStatusData,
    val userEmail: String,
) : ScreenMarker
