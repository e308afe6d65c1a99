/*
 * Immutable ViewState that bundles a location, its group info, the floor to preselect and
 * self-certification data, compared by all five fields.
 */
package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import app.ui.state.ViewState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SelfCertification

data class FloorSelectorViewState(
    val location: Location,
    val groupInfoList: Collection<Any>,
    val initialPreset: Floor,
    val selfCertificationStatusData: SelfCertificationStatusData,
    val selfCertification: SelfCertification,
) : ViewState
