/*
 * Screen state carrying an attendance type and a location ID that may be null.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.AttendanceType
import app.ui.state.ScreenMarker as ViewState

data class UpdateRecordViewState(val attendanceType: AttendanceType, val locationID: Int?) : ViewState
