package state

import app.ui.state.ScreenState
import java.util.Date

/**
 * The search screen's chosen reservation times: from [start] to [end].
 */
data class ReservationTimeState(val start: Date, val end: Date) : ScreenState()
