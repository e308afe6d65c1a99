/*
 * Consumes two kinds of result in the edit flow. Kind 0 receives the loaded booking parameters,
 * fills any presenter defaults that are still unset, and then either refreshes the view or renders
 * the booking details. Any other kind receives the saved Room and shows either an updated or a
 * confirmed toast. Each branch first clears its own subscription holder.
 */
package app.ui.listeners

import app.model.Room
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.Model.Quadruple
import io.reactivex.rxjava3.functions.Consumer
import java.util.TimeZone

class BookingLoadConsumer(val presenter: BookingEditPresenter, val refresh: Boolean, val kind: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                // The quadruple carries, in order, the parameters, the slots, a string handed to
                // the details view and the 24-hour flag.
                val data = o as Quadruple<*, *, *, *>
                val state = data.first as BookingParameters
                val slots = data.second as Collection<*>
                val string = data.third as String
                val use24HourFormat = data.fourth as Boolean
                presenter.floorSubscription.set(null)
                presenter.parameters = state
                presenter.use24HourFormat = use24HourFormat
                presenter.defaultDuration = state.defaultDurationMin
                val queuedBooking = state.booking
                // Each default below is filled only when unset, so values already on the presenter
                // survive a reload.
                if (presenter.selectedRoom == null) {
                    // The id joins the floor id, an underscore and the room id, so floor "7" and
                    // room 12 give "7_12"; saveBooking later parses the part after the last
                    // underscore back into the room id.
                    presenter.selectedRoom = Room(queuedBooking.floor.id + "_" + queuedBooking.roomId, false, false, true, false, queuedBooking.roomName, queuedBooking.numAttending, queuedBooking.numAttending, queuedBooking.floor, queuedBooking.wsTypeId, false)
                }
                if (presenter.defaultFrom == null) {
                    presenter.defaultFrom = queuedBooking.timeFromUtc
                }
                if (presenter.defaultTo == null) {
                    presenter.defaultTo = queuedBooking.timeToUtc
                }
                if (presenter.attendeeCount == 0) {
                    presenter.attendeeCount = queuedBooking.numAttending
                }
                if (presenter.roomList.isEmpty()) {
                    presenter.roomList = listOf(queuedBooking.floor)
                }
                // The list is set to empty only when the load returned slots and none were stored
                // yet.
                if (presenter.previousSlots == null && !slots.isEmpty()) {
                    presenter.previousSlots = emptyList<Any>()
                }
                // refresh chooses between updateView with the booking and a direct details render
                // with the flag, the features and the default time zone.
                if (refresh) {
                    presenter.updateView(queuedBooking)
                } else {
                    (presenter.view as FragmentViewEditBooking?)?.showBookingDetails(state.booking, use24HourFormat, state.features, TimeZone.getDefault(), string)
                }
            }
            else -> {
                o as Room
                presenter.saveSubscription.set(null)
                // The details show the saved favourite from now on, as the load showed the stored one.
                presenter.use24HourFormat = refresh
                // refresh selects the updated message; otherwise the confirmed message is used.
                val string = if (refresh) presenter.appContext.getString(R.string.sub_meeting_updated) else presenter.appContext.getString(R.string.sub_meeting_confirmed)
                (presenter.view as FragmentViewEditBooking?)?.showToast(string)
            }
        }
    }
}
