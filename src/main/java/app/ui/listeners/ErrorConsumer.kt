/*
 * Rx error consumer that ignores the error itself: actionId 0 clears the fragment's
 * bookingPresenterHolder, and any other id clears its subscriptions holder.
 */
package app.ui.listeners

import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(val owner: FragmentViewEditBooking, val actionId: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (actionId) {
            0 -> owner.bookingPresenterHolder.set(null)
            else -> owner.subscriptions.set(null)
        }
    }
}
