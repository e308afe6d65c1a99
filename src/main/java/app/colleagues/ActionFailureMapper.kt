/*
 * Turns a failure throwable into ColleaguesViewResultFailed for the team member carried by the
 * click action given at construction.
 */
package app.colleagues

import app.ui.state.OnCellClicked
import io.reactivex.rxjava3.functions.Function

internal class ActionFailureMapper(
    private val action: OnCellClicked,
) : Function<Any, Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any =
        ColleaguesViewResultFailed(
            teamMember = action.selectedTeamMember,
            error = t as Throwable,
        )
}
