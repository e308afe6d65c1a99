/*
 * An RxJava function that joins values captured at construction with a Location from the stream
 * into BookDeskFloorPlanState.Data. Everything except the location is fixed per instance, so each
 * emitted location yields data that differs only in that field.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import io.reactivex.rxjava3.functions.Function
import app.model.SelfCertificationStatusData

class FloorPlanStateMapper(
    val accessToken: String,
    val floorList: List<*>,
    val groupList: List<*>,
    val deskList: List<*>,
    val systemSettings: SystemSettings,
    val userInfo: UserInfo,
    val teamRecordList: List<*>,
    val occupiedSlotList: List<*>,
    val selfCertificationStatus: SelfCertificationStatusData,
    val userName: String,
    val userEmail: String,
    val showAllDay: Boolean
) :
    Function<Location, BookDeskFloorPlanState.Data> {
    @Throws(Throwable::class)
    override fun apply(location: Location): BookDeskFloorPlanState.Data {
        // The arguments are positional, so their order must match the Data constructor. Several
        // untyped lists sit side by side, and swapping two of them would still compile.
        return BookDeskFloorPlanState.Data(
            accessToken, floorList, groupList, deskList,
            systemSettings, userInfo, teamRecordList, occupiedSlotList, location,
            selfCertificationStatus,
            userName,
            userEmail,
            showAllDay
        )
    }
}
