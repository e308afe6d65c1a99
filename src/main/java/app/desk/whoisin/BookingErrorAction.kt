/*
 * When run, clears the presenter's booking subscription, pops the matching pending state from the
 * top of its view stack and shows an error snackbar. An id of 0 pairs with
 * DeletingBookingViewState and the deleted_desk_booking_error text; any other id pairs with
 * CheckOutBookingViewState and the checked-out error text.
 */
package app.desk.whoisin

import app.R
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import io.reactivex.rxjava3.functions.Action

class BookingErrorAction(private val presenter: DeskPlanPresenter, private val id: Int) : Action {
    override fun run() {
        when (id) {
            0 -> {
                with(presenter) {
                    bookingDisposables.replace(null)
                    // The takeIf keeps peek off an empty stack, and the safe cast gives null for
                    // any other top state, so only a matching state is popped.
                    val checkOutViewState = viewStack.takeIf { it.isNotEmpty() }?.peek() as? DeletingBookingViewState
                    checkOutViewState?.let {
                        viewStack.pop()
                    }
                    view?.let {
                        (it as FragmentDeskPlan).showSnackbarIfVisible(context.getString(R.string.deleted_desk_booking_error))
                    }
                }
            }
            else -> {
                with(presenter) {
                    bookingDisposables.replace(null)
                    val checkOutViewState = viewStack.takeIf { it.isNotEmpty() }?.peek() as? CheckOutBookingViewState
                    checkOutViewState?.let {
                        viewStack.pop()
                    }
                    view?.let {
                        (it as FragmentDeskPlan).showSnackbarIfVisible(context.getString(R.string.checked_out_desk_booking_error))
                    }
                }
            }
        }
    }
}
