/*
 * Immutable screen-marker state pairing a floor with its self-certification status data.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import app.model.SelfCertificationStatusData
import app.ui.state.ScreenMarker

data class SeeWhoIsInViewState constructor(
        val floor: Floor,
        val selfCertificationStatusData: SelfCertificationStatusData
) : ScreenMarker
