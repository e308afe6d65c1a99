package app.colleague

import app.desk.floorplan.DeskViewState
import io.reactivex.rxjava3.functions.Consumer
import solderix.SelectDeskPresenter

/**
 * Failure of a desk plan floor change (SelectionListener, kind 2): the state from before the
 * change goes back to its stack index, the top state is shown again and the error is reported.
 */
class ScheduleErrorConsumer(
    val presenter: SelectDeskPresenter,
    val state: DeskViewState,
    val index: Int,
    val kind: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        presenter.norteVexSubscription.set(null)
        val states = presenter.viewStates
        if (index < states.size) {
            states[index] = state
            presenter.showState(states.peek())
        }
        presenter.handleError(error)
    }
}
