package app.colleagues

import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.functions.Function

/**
 * The edit button of the teams toolbar switches the list's edit mode: on when it is off, off when
 * it is on (a pair of the current state and the action).
 */
internal class BookingReplacement : Function<Any, Any> {
    override fun apply(t: Any): Any =
        if (((t as Pair<*, *>).first as ShowTeamsViewState).toggleMenuItem) EditModeDisabledResult else EditModeEnabledResult

    companion object {
        internal val functionInstance = BookingReplacement()
    }
}
