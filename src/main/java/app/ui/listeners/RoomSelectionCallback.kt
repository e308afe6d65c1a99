package app.ui.listeners

import app.model.Room
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import roomlist.RoomItemListener

/** Forwards room selection and toggling to the edit-booking presenter. */
class RoomSelectionCallback(val fragment: FragmentViewEditBooking) : RoomItemListener {
    /**
     * Long presses are ignored.
     */
    override fun onRoomLongClicked(room: Room) {
    }

    /**
     * Toggling passes false together with the new selection state.
     */
    override fun onRoomInfoClicked(room: Room, isSelected: Boolean) {
        (fragment.s.a() as BookingEditPresenter).loadRoomDetails(room, false, isSelected)
    }

    override fun onRoomClicked(room: Room) {
        // Selection needs no cast to EditBookingPresenter.
        fragment.s.a().selectRoom(room)
    }

    /**
     * The edit presenter has no next-page request, so the end of the list asks for nothing.
     */
    override fun onListEndReached() {
    }
}
