/*
 * Handles clicks in FragmentRoomAvailabilities, with age choosing the action: 0 applies the
 * selected room and interval to the CreateBookingPresenter reached through the
 * BookingChoiceDialogs parent, 1 opens sort options and any other value opens floor choice.
 */
package app.search

import android.view.View
import schedulers.UiSchedulers
import utils.FragmentUtils
import app.search.CreateBookingView
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.createbooking.FragmentRoomAvailabilities

class RoomAvailabilityClickListener(
    val name: FragmentRoomAvailabilities,
    val age: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (age) {
            0 -> {
                // A missing time range, room or choice-dialogs parent ends the click with no effect.
                val duration = name.selectedInterval ?: return
                val room = name.room ?: return
                val timer = FragmentUtils.findParent(name, BookingChoiceDialogs::class) ?: return
                val startTime = duration.from.time
                val endTime = duration.to.time

                // The presenter must be a CreateBookingPresenter, and the room is set before the
                // state check, so it stays set even when the state is not a SearchResultViewState.
                val presenter = timer.fragment.presenterProvider.get() as CreateBookingPresenter
                presenter.selectedRoom = room
                val state = presenter.viewState as? SearchResultViewState ?: return
                // Only the selected time period changes
                presenter.viewState = state.copy(from = startTime, to = endTime)
                val subscriptions = presenter.searchSubscriptions
                // While searchSubscriptions is active no new request starts, so repeated clicks do
                // not stack requests, though the room and times above are still updated.
                if (!subscriptions.isActive()) {
                    val createBookingView = presenter.view as CreateBookingView?
                    if (createBookingView != null) {
                        val message = presenter.context.getString(2131952216)
                        (createBookingView as FragmentCreateBooking).showProgress(message, true)
                    }

                    // The system-settings stream goes through BookingFunction key 8, then on the
                    // main thread the two BookingResultConsumer instances take its items and its
                    // error.
                    subscriptions.replace(
                        (presenter.component.createReleaseRepository().observeSystemSettings() as io.reactivex.rxjava3.core.Observable<Any>)
                            .flatMap(BookingFunction(presenter, 8) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                            .observeOn(UiSchedulers.mainThread())
                            .subscribe(
                                BookingResultConsumer(presenter, room, 7),
                                BookingResultConsumer(presenter, room, 8)
                            )
                    )
                }
            }
            // The dialogs are looked up as a parent first, then as a listener; if neither is found
            // the click does nothing.
            1 -> {
                (FragmentUtils.findParent(
                    name,
                    BookingChoiceDialogs::class
                )?: FragmentUtils.findListener(
                    name,
                    BookingChoiceDialogs::class
                ))?.showSortOptions()
            }
            else ->         (FragmentUtils.findParent(
                name,
                BookingChoiceDialogs::class
            )?: FragmentUtils.findListener(
                name,
                BookingChoiceDialogs::class
            ))?.showFloorChoice()
        }

    }
}
