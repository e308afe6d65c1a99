/*
 * Serves as both an RxJava mapper and an RxJava predicate. apply turns any ErrorReadAction into
 * the AttendeesChanged value. test checks only the first element of a state/action Pair.
 */
package app.colleagues

import app.model.SampleData
import app.ui.state.ColleagueBookingsViewState
import app.ui.state.ErrorReadAction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair

class ColleagueBookingsFilter : Function<ErrorReadAction, Any>, Predicate<Any> {

    companion object {

        val INSTANCE = ColleagueBookingsFilter()

        val NON_COLLEAGUE_FILTER = ColleagueBookingsFilter()
    }


    override fun apply(t: ErrorReadAction): Any {
        return AttendeesChanged
    }


    /**
     * t must be a Pair. True only for a ColleagueBookingsViewState showing
     * SampleData.emptyTeamMember with no action in progress.
     */
    override fun test(t: Any): Boolean {
        // A non-Pair input throws ClassCastException inside the operator, so the stream errors.
        val vs = (t as Pair<*, *>).first
        return vs is ColleagueBookingsViewState &&
                vs.teamMember == SampleData.emptyTeamMember &&
                !vs.actionInProgress
    }

}
