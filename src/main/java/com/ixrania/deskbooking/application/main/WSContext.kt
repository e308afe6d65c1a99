/*
 * Context for workspace booking, emitted as a MainEvent. It holds the chosen country, location,
 * group, floor, workspace types, building type, dates and settings, along with loading and error
 * status.
 */
package com.ixrania.deskbooking.application.main

import app.model.GroupDeskSettings
import app.model.SampleData
import app.model.WSType2
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.WorkSpaceType
import java.time.LocalDate

/**
 * isLoading is the only field without a default, so callers must supply it. The rest start from
 * SampleData values, empty collections, apiVersion "0", a null error, Desk as the booking type and
 * norteVexEnabled false, and copy() changes single fields.
 */
data class WSContext(
    val selectedCountry: Country = SampleData.emptyCountry,
    val selectedLocation: Location = SampleData.emptyLocation,
    val selectedGroup: Group = SampleData.emptyGroup,
    val selectedFloor: Floor = SampleData.emptyFloor,
    val workspaceTypes: Collection<WorkSpaceType> = emptyList(),
    val selectedWSTypes: WSType2 = SampleData.emptyBuilding,
    val selectedDates: Set<LocalDate> = setOf(),
    val systemSettings: SystemSettings = SampleData.emptySystemSettings,
    val defaultSetting: DefaultSetting = SampleData.defaultSetting,
    val groupDeskSettings: GroupDeskSettings = SampleData.emptyWorkingHours,
    val apiVersion: String = "0",
    val isLoading: Boolean,
    val error: Throwable? = null,
    val selectedBookingType: WorkSpaceType = WorkSpaceType.Desk,
    val norteVexEnabled: Boolean = false,
) : MainEvent()
