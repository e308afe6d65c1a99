/*
 * Two cases describe a floor plan load: Data holds the finished result, StateData the progress. A
 * consumer matches on the subtype to either draw the plan or show loading or an error.
 */
package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo

/** The desk booking floor plan's load: everything it loaded, or the loading flag and error. */
sealed class BookDeskFloorPlanState {
    /**
     * The lists are untyped (List<*>), so readers must cast their elements.
     */
    data class Data(
        val accessToken: String,
        val floorList: List<*>,
        val groupList: List<*>,
        val deskList: List<*>,
        val systemSettings: SystemSettings,
        val userInfo: UserInfo,
        val teamRecordList: List<*>,
        val occupiedSlotList: List<*>,
        val location: Location,
        val selfCertificationStatus: SelfCertificationStatusData,
        val userName: String,
        val userEmail: String,
        val showAllDay: Boolean
    ) : BookDeskFloorPlanState()

    /**
     * Because error defaults to null, StateData(true) means loading with no failure.
     */
    data class StateData(val isLoading: Boolean, val error: Throwable? = null) : BookDeskFloorPlanState()
}
