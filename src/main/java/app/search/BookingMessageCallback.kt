/*
 * Handler callback that, for message code 1, re-renders the presenter's current search results and
 * reports the message as consumed even when the state holds no results; it returns false for every
 * other code, leaving those to the Handler.
 */
package app.search

import android.os.Handler
import android.os.Message
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

class BookingMessageCallback(private val state: CreateBookingView, private val fragment: FragmentCreateBooking) : Handler.Callback {
    // message 1 re-renders the current search results; other messages are not handled here
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
            val newState = presenter.viewState as? SearchResultViewState ?: return true
            presenter.renderSearchResults(newState)
            return true
        }
        return false
    }
}
