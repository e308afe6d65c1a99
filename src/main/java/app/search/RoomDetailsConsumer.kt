package app.search

import app.model.Room
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import io.reactivex.rxjava3.functions.Consumer

/**
 * The room info loaded for a room tapped in the results list (RoomListListener): the request is
 * released, the progress hidden and the info state shown over the results.
 */
class RoomDetailsConsumer(val presenter: CreateBookingPresenter, val room: Room, val isChecked: Boolean) : Consumer<Any> {
    override fun accept(value: Any) {
        presenter.roomInfoSubscription.set(null)
        val state = value as RoomInfoViewState
        (presenter.view as CreateBookingView?)?.let { (it as FragmentCreateBooking).showProgress("", false) }
        presenter.roomInfoState = state
        presenter.showRoomInfo(state)
    }
}
