/*
 * Immutable view state holding the selected country, location, workspace-type list and selected
 * type, together with system and default settings, an error, and loading and flag values. Every
 * field except isLoading defaults to a SampleData placeholder, an empty list, null, false or
 * WorkSpaceType.Desk. Each construction must therefore pass isLoading, and copy can change any
 * field while keeping the rest.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.WorkSpaceType
import app.model.SampleData
import app.model.WSType2

data class WSNorteVexContext(
    val tdSelectedCountry: Country = SampleData.emptyCountry,
    val tdSelectedLocation: Location = SampleData.emptyLocation,
    val tdWorkspaceTypes: Collection<WSType2> = emptyList(),
    val tdSelectedWSTypes: WSType2 = SampleData.emptyBuilding,
    val systemSettings: SystemSettings = SampleData.emptySystemSettings,
    val defaultSetting: DefaultSetting = SampleData.defaultSetting,
    val isLoading: Boolean,
    val error: Throwable? = null,
    val isRtoEnable: Boolean = false,
    val tdSelectedBookingType: WorkSpaceType = WorkSpaceType.Desk
) : BaseViewState() {
}
