package app.colleagues

import app.model.SampleData
import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.Pair

class OwnTeamMemberFilter : Function<Throwable, Any>, Predicate<Any> {

    companion object {

        val WRAP_OWN_ERROR = OwnTeamMemberFilter()

        val OWN_MEMBER_FILTER = OwnTeamMemberFilter()
    }


    /**
     * Turns any error into an OnError value instead of rethrowing it.
     */
    override fun apply(error: Throwable): Any {
        return OnError(error)
    }


    /**
     * t must be a Pair. Passes only for a not-loading ShowTeamsViewState whose selected member
     * equals SampleData.emptyTeamMember.
     */
    override fun test(t: Any): Boolean {
        val vs = (t as Pair<*, *>).first
        return vs is ShowTeamsViewState &&
                !vs.isLoading &&
                vs.selectedMember == SampleData.emptyTeamMember
    }

}
