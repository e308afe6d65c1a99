/*
 * Room-booking counterpart of WSContext, emitted as a MainEvent, holding room-prefixed choices of
 * country, location, floor, the floor list, workspace types and settings, along with loading and
 * error status.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType
import app.model.Country2
import app.model.DefaultSetting2
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.SystemSettings2
import app.model.WSType

/**
 * Only isLoading must be given. Other fields start from Defaults values, empty lists, apiVersion
 * "0" and a null error.
 */
data class WSRoomContext(
    val rbSelectedCountry: Country2 = Defaults.emptyCountry,
    val rbSelectedLocation: Location2 = Defaults.emptyLocation,
    val rbSelectedFloor: Floor2 = Defaults.minFloor,
    val rbFloors: Collection<Floor2> = emptyList(),
    val roomWorkspaceTypes: Collection<WorkSpaceType> = emptyList(),
    val roomSelectedWSTypes: WSType = Defaults.emptyWSType,
    val roomSystemSettings: SystemSettings2 = Defaults.defaultFilter,
    val roomDefaultSetting: DefaultSetting2 = Defaults.emptyPlacement,
    val roomDefaultAttributes: Collection<Any> = emptyList(),
    val apiVersion: String = "0",
    val isLoading: Boolean,
    val error: Throwable? = null,
) : MainEvent()
