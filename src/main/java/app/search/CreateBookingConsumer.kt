/*
 * Handles a Model.Quadruple holding a string, a RoomInfo, a today flag and an email. It clears the
 * presenter's booking subscription, then, only if a view is attached, hides progress, stores a new
 * RoomInfoViewState on the presenter and shows it.
 */
package app.search

import app.model.RoomInfo
import app.model.Room
import app.search.CreateBookingView
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Consumer

class CreateBookingConsumer(
    private val host: CreateBookingPresenter,
    private val request: Room,
    private val flag: Boolean
) : Consumer<Any> {

    override fun accept(t: Any) {
        val first = (t as Model.Quadruple<*, *, *, *>).first as String?
        val roomInfo = t.second as RoomInfo?
        val isToday = t.third as Boolean
        val userEmail = t.fourth as String?
        host.bookingSubscription.replace(null)
        (host.view as CreateBookingView?)?.let {
            (it as FragmentCreateBooking).showProgress("", false)
            // The !! operators throw on a null RoomInfo, first value or email, and this happens
            // after the subscription has already been cleared.
            val fallback =
                    RoomInfoViewState(request, roomInfo!!, first!!, isToday, host.viewState as com.microsoft.intune.mam.a_2, userEmail!!, flag)
            host.viewState = fallback
            host.showRoomInfo(fallback)
        }
    }
}
