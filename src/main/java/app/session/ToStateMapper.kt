/*
 * Maps any ColleagueScheduleViewState to EmptyTeamFallback; other input throws ClassCastException.
 */
package app.session

import io.reactivex.rxjava3.functions.Function

object ToStateMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val schedules = t as ColleagueScheduleViewState
        return EmptyTeamFallback
    }
}
