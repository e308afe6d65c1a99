package app.failures

import app.R
import app.colleague.ColleagueBookingsViewState
import app.colleague.ColleagueSchedulePresenter
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.functions.Consumer

/**
 * Failure of a colleague schedule's booking request (kind 2: opening a booking's floor plan): the
 * state from before the request goes back in place, carrying the error.
 */
class BookingFailureCallback(
    val kind: Int,
    val presenter: ColleagueSchedulePresenter,
    val floor: Floor,
    val state: ColleagueBookingsViewState,
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        presenter.setState(state.copy(nonBlockingError = Pair(error, R.string.action_failed)))
    }
}
