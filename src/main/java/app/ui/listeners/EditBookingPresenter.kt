package app.ui.listeners

import app.model.Room
import mvp.BasePresenter
import mvp.MvpView

/**
 * The booking details screen's presenter as its listeners and dispatchers see it: they change the
 * attendee count, mark a room favourite, pick a room, show the details or reload them.
 * BookingEditPresenter is the one kind.
 */
abstract class EditBookingPresenter : BasePresenter<MvpView>() {
    abstract fun onAttendeeCountChanged(count: Int)

    abstract fun setFavourite(roomId: String?, favoured: Boolean)

    abstract fun showBookingDetails()

    abstract fun reload(message: Int)

    abstract fun selectRoom(room: Room)
}
