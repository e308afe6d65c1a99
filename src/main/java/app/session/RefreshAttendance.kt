/*
 * A UI event whose start date may be null; equality and copy cover it.
 */
package app.session

import app.ui.state.UiEvent
import java.util.Date

data class RefreshAttendance(val startDate: Date?) : UiEvent()
