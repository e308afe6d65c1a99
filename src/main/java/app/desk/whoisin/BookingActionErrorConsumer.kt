/*
 * Handles a failed booking action from the desk plan. It clears the held booking observer and pops
 * the matching action state, but only if that state is still on top of the presenter's view stack.
 * It then reports the throwable through DeskPlanPresenter.showError. The presenter creates one
 * instance per action as the error callback of a CallbackCompletableObserver.
 */
package app.desk.whoisin

import analytics.logError
import com.ixrania.condeco.domain.PermissionDeniedException
import io.reactivex.rxjava3.functions.Consumer

// Mode 0 handles a failed delete, mode 1 a failed check-in and any other mode a failed check-out.
class BookingActionErrorConsumer(
    val presenter: DeskPlanPresenter,
    val mode: Int
) : Consumer<Any> {

    fun onError(throwable: Throwable) {
        when (mode) {
            0 -> {
                presenter.bookingDisposables.replace(null)
                val stack = presenter.viewStack
                // The top is checked before popping, so a state already removed, or covered by
                // another one, is left in place.
                if (!stack.isEmpty() && stack.peek() is DeletingBookingViewState) {
                    stack.pop()
                }
                DeskPlanPresenter.showError(presenter, throwable)
            }
            1 -> {
                presenter.bookingDisposables.replace(null)
                val stack = presenter.viewStack
                if (!stack.isEmpty() && stack.peek() is CheckInBookingViewState) {
                    stack.pop()
                }
                if (throwable is PermissionDeniedException) {
                    logError("FragmentDeskPan", "PermissionDeniedException", throwable)
                } else {
                    DeskPlanPresenter.showError(presenter, throwable)
                }
            }
            else -> {
                presenter.bookingDisposables.replace(null)
                val stack = presenter.viewStack
                if (!stack.isEmpty() && stack.peek() is CheckOutBookingViewState) {
                    stack.pop()
                }
                DeskPlanPresenter.showError(presenter, throwable)
            }
        }
    }

    override fun accept(value: Any) {
        // The cast throws ClassCastException for any value that is not a Throwable.
        onError(value as Throwable)
    }
}
