/*
 * Routes user actions from the room list to the CreateBookingPresenter supplied by the fragment.
 * Each handler acts only while fragment.roomsScreen() returns non-null. Room info loads in the
 * background and is guarded by roomInfoSubscription, so only one request runs at a time. Retry and
 * end-of-list both ask the presenter for the next page.
 */
package app.search

import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms
import app.cells.DefaultBookingEffects
import app.model.Room
import roomlist.RoomItemListener
import schedulers.AppSchedulers
import schedulers.UiSchedulers

class RoomListListener(val fragment: FragmentListRooms, val roomsAdapter: RoomListAdapter)
    : RoomItemListener, DefaultBookingEffects {

    override fun onRoomClicked(room: Room) {
        fragment.roomsScreen()?.apply {
            (fragment.presenterProvider.get() as CreateBookingPresenter).selectRoom(room)
        }
    }

    override fun onRoomLongClicked(room: Room) {}

    override fun onRoomInfoClicked(room: Room, isChecked: Boolean) {
        fragment.roomsScreen()?.apply {
            val presenter = fragment.presenterProvider.get() as CreateBookingPresenter
            // A missing or non-search view state counts as not searching, because only an explicit
            // true blocks the request.
            if ((presenter.viewState as? SearchResultViewState)?.isSearching != true) {
                val subscription = presenter.roomInfoSubscription
                if (!subscription.isActive()) {
                    val view = presenter.view
                    if (view != null) {
                        (view as FragmentCreateBooking).showProgress(presenter.context.getString(2131952063), true)
                        // The room is observed on the io scheduler and mapped through
                        // RoomInfoFunction type 2. Success goes to CreateBookingConsumer with
                        // isChecked, and errors go to CreateBookingCallback 16.
                        subscription.set(presenter.component.createGroupRepository().observeRoom(room.id)
                                .flatMap(RoomInfoFunction(presenter, room, 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                                .subscribeOn(AppSchedulers.io)
                                .observeOn(UiSchedulers.main())
                                .subscribe(CreateBookingConsumer(presenter, room, isChecked), CreateBookingCallback(presenter, 16)))
                    }
                }
            }
        }
    }

    /** The loading-failed row's retry asks for the page again. */
    override fun onRetry() {
        fragment.roomsScreen()?.apply {
            (fragment.presenterProvider.get() as CreateBookingPresenter).loadNextPage()
        }
    }

    override fun onListEndReached() {
        fragment.roomsScreen()?.apply {
            // Both counts come from the adapter size, so the check passes whenever the list holds
            // at least 40 items.
            val visibleItemCount = roomsAdapter.items.size
            val totalItemCount = roomsAdapter.items.size
            if (totalItemCount >= 40 && visibleItemCount >= totalItemCount - 10) {
                (fragment.presenterProvider.get() as CreateBookingPresenter).loadNextPage()
            }
        }
    }
}
