/*
 * Marks the booked room as selected in a room list result and refreshes the edit view. Both range
 * branches run the same steps: keep rooms whose id part after the last underscore equals the
 * booking's room id, select the first one, show the options only when none match, clear conflicts
 * and update the view with the booking.
 */
package app.ui.listeners

import app.ui.listeners.EditBookingView
import app.model.Room
import app.model.RoomBooking
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

class RoomMatchHandler(
    val viewModel: BookingEditPresenter,
    val roomBooking: RoomBooking,
    val range: Int
) : Function1<Triple<*, *, *>, Unit> {

    override fun invoke(result: Triple<*, *, *>) {
        when (range) {
        0 -> {
            var roomMatch = result.first as Collection<*>

            var slot = roomMatch.filter {
                val key: String = (it as Room).id
                // For example, "3_17" yields 17 and matches room id 17; a suffix that does not
                // parse becomes -1, which matches only a room id of -1.
                if (try { key.split('_').last().toInt() } catch (e: Exception) { -1 } == roomBooking.roomId) {
                    return@filter true
                } else {
                    return@filter false
                }
            }
            // With no match the previous selectedRoom stays as it was.
            if (slot.isNotEmpty()) {
                viewModel.selectedRoom = slot.first() as Room
            }

            (viewModel.view as EditBookingView?)?.let {

                (it as FragmentViewEditBooking).setOptionsVisible(slot.isEmpty())
            }
            // Conflicts are reset to empty before updateView runs, so the view is rebuilt with
            // none.
            viewModel.conflicts = emptyList<Any>()
            viewModel.updateView(roomBooking)

        }
        else -> {
            var roomMatch = result.first as Collection<*>

            var slot = roomMatch.filter {
                val key: String = (it as Room).id
                // Same suffix rule as the first branch: the text after the last underscore must
                // parse to the booking's room id.
                if (try { key.split('_').last().toInt() } catch (e: Exception) { -1 } == roomBooking.roomId) {
                    return@filter true
                } else {
                    return@filter false
                }
            }
            if (slot.isNotEmpty()) {
                viewModel.selectedRoom = slot.first() as Room
            }

            (viewModel.view as EditBookingView?)?.let {

                (it as FragmentViewEditBooking).setOptionsVisible(slot.isEmpty())
            }
            // As in the first branch, conflicts are emptied before the view is updated.
            viewModel.conflicts = emptyList<Any>()
            viewModel.updateView(roomBooking)

        }
    }

}

}
