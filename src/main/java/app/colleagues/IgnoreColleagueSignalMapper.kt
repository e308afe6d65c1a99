/*
 * Replaces each executed team member operation with NoOp and drops its content.
 */
package app.colleagues

import app.ui.state.TeamMemberOperationExecuted
import io.reactivex.rxjava3.functions.Function

internal object IgnoreColleagueSignalMapper : Function<TeamMemberOperationExecuted, NoOp> {
    override fun apply(it: TeamMemberOperationExecuted): NoOp = NoOp
}
