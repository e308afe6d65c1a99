/*
 * Packs the eleven values captured at construction and the incoming UserInfo into one twelve-slot
 * tuple, with the user info in sixth place, and returns it typed as Any, so callers must cast it
 * back to the tuple type.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import io.reactivex.rxjava3.functions.Function
import model.Desk1
import app.model.SelfCertificationStatusData

class UserInfoViewStateMapper(
    private val title1: String,
    private val occupants: MutableList<Desk1>,
    private val desks: List<PlannerDesk>?,
    private val rooms: List<PlannerDesk>?,
    private val systemSettings: SystemSettings?,
    private val startDates: List<String>,
    private val selectedMembers: List<Colleague1>,
    private val selectedSlots: SelfCertificationStatusData,
    private val group: String,
    private val listOfTimeSlots: String,
    private val showStartTimeSlot: Boolean
) : Function<UserInfo, Any> {
    override fun apply(userInfo: UserInfo): Any {
        // The element types are widened to nullable to fit the tuple's type parameters; the
        // occupants list is cast, so the tuple holds the same list object that was passed in.
        return SettingsTuple12<String?, MutableList<Desk1?>?, List<PlannerDesk?>?, List<PlannerDesk?>?,
                SystemSettings?, UserInfo?, List<String?>?, List<Colleague1?>?, SelfCertificationStatusData?,
                String?, String?, Boolean?>(
            title1, occupants as MutableList<Desk1?>, desks, rooms, systemSettings, userInfo, startDates, selectedMembers,
            selectedSlots, group, listOfTimeSlots, showStartTimeSlot
        )
    }

}
