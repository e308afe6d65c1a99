/*
 * An RxJava function that builds BookingSearchState.Data from values captured at construction plus
 * an Optional<SystemSettings> from the stream. The data receives both the fixed systemSettings and
 * the incoming Optional, so an absent Optional still produces data. The location is also fixed per
 * instance rather than taken from the stream.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function
import app.model.SelfCertificationStatusData

class OptionalSettingsFloorPlanMapper(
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
) : Function<Optional<SystemSettings>, BookingSearchState.Data> {

    @Throws(Throwable::class)
    override fun apply(systemSettingsOptional: Optional<SystemSettings>): BookingSearchState.Data {
        // The arguments are positional, and the Optional goes right after userInfo. Reordering
        // them would misplace values of the same type.
        return BookingSearchState.Data(
            accessToken,
            floorList,
            groupList,
            deskList,
            systemSettings,
            userInfo,
            systemSettingsOptional,
            teamRecordList,
            occupiedSlotList,
            this.location,
            selfCertificationStatus, userName, userEmail, showAllDay
        )
    }

}
