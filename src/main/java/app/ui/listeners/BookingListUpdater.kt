/*
 * Handles the preferences value emitted once a room search finishes. It clears the refresh
 * subscription and merges the available rooms from the shared reference into the presenter's
 * slots. It then stores the selection and paging state on the presenter and passes all of it to
 * the edit view.
 */
package app.ui.listeners

import app.model.Room
import app.model.RoomBooking
import app.prefs.AppPreferences
import app.ui.listeners.EditBookingView
import com.bumptech.glide.c_2
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.TimeZone

class BookingListUpdater(val presenter: BookingEditPresenter, val bookingsRef: Ref.ObjectRef<*>, val room: Room, val selectedIndex: Int, val totalCount: Int, val attempt: Int, val view: EditBookingView, val booking: RoomBooking, val startTime: Date, val endTime: Date) : Consumer<Any> {

    override fun accept(o: Any) {
        val prefs = o as AppPreferences
        // Clearing the holder ends the tracked refresh before any presenter state below changes.
        presenter.refreshSubscription.set(null)
        val features = c_2.b(prefs.apiVersion)
        // Only rooms flagged available are added, and an element of the shared list that is not a
        // Room makes the cast throw.
        val available = (bookingsRef.element as Iterable<*>).map { it as Room }.filter { it.available }
        // Keeps the first room for each id, existing slots first
        val list = (presenter.slots + available).filterIsInstance<Room>().distinctBy { it.id }
        presenter.slots = list
        presenter.pendingRoom = room
        presenter.isAllDay = features.allDay
        presenter.selectedStartIndex = selectedIndex
        presenter.selectedEndIndex = totalCount
        // The page moves one past the attempt that produced this result, so attempt 0 shows page
        // 1.
        presenter.currentPage = attempt + 1
        (view as FragmentViewEditBooking).showFoundRooms(room, list, presenter.roomList, booking.floor.wsType.location, startTime, endTime, TimeZone.getDefault(), presenter.isAllDay, presenter.currentPage, presenter.isLoading, presenter.isLoaded)
    }
}
