package app.colleague

import app.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Failure of a team-membership change (mode 0 an addition, 1 a removal): the state from before
 * loading goes back to its stack index, carrying the error.
 */
class ColleagueScheduleErrorConsumer(
    val presenter: ColleagueSchedulePresenter,
    val state: ColleagueBookingsViewState,
    val index: Int,
    val mode: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        presenter.subscriptions.set(null)
        val states = presenter.viewStates
        if (index < states.size) {
            val failed = state.copy(actionInProgress = false, nonBlockingError = Pair(error, R.string.action_failed))
            states[index] = failed
            presenter.showViewState(failed)
        }
    }
}
