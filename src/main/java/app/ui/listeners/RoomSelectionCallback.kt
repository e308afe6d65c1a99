package app.ui.listeners

import app.booking.model.RoomListener
import app.model.Room
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

/** Forwards room selection and toggling to the edit-booking presenter. */
class RoomSelectionCallback(val fragment: FragmentViewEditBooking) : RoomListener {
    /**
     * Long presses are ignored.
     */
    override fun onRoomLongPressed(room: Room) {
    }

    /**
     * Toggling passes false together with the new selection state.
     */
    override fun onRoomToggled(room: Room, isSelected: Boolean) {
        (fragment.s.a() as EditBookingPresenter).loadRoomDetails(room, false, isSelected)
    }

    override fun onRoomSelected(room: Room) {
        // Selection needs no cast to EditBookingPresenter.
        fragment.s.a().selectRoom(room)
    }
}
