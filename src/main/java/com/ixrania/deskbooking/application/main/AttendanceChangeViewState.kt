package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import app.ui.state.ViewState
import com.ixrania.condeco.domain.model.AttendanceType

/**
 * The today screen's change of the user's attendance to [attendanceType], with the
 * self-certification status of the state it was asked from.
 */
data class AttendanceChangeViewState(
    val attendanceType: AttendanceType,
    val selfCertificationStatusData: SelfCertificationStatusData
) : ViewState
