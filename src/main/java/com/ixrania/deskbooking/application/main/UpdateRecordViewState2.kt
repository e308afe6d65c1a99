/*
 * Pairs an attendance record type with an optional location id; toString names the class without
 * its trailing 2.
 */
package com.ixrania.deskbooking.application.main

import app.model.UserOfficeRecords
import app.ui.state.ScreenMarker

data class UpdateRecordViewState2(
    val attendanceType: UserOfficeRecords,
    val locationID: Int?
) : ScreenMarker {

    override fun toString(): String =
        "UpdateRecordViewState(attendanceType=$attendanceType, locationID=$locationID)"
}
