package app.session

import app.events.UiEvent
import java.util.Date

/**
 * UI event to reload attendance. startDate may be null.
 */
data class RefreshAttendance(val startDate: Date?) : UiEvent()
