/*
 * Consumes search input and errors for two fragments, with age choosing the role: 0 treats each
 * item as query text for FragmentListRooms, while 1 or any other value treat it as a Throwable. A
 * query is joined with the current SearchResultViewState's rooms, availabilities and selected
 * floor, filtered in the background and delivered to CreateBookingCallback on the main thread.
 * Errors clear a disposable holder: age 1 clears FragmentListRooms' secondaryDisposables and logs,
 * other values clear FragmentCreateBooking's delegate.
 */
package app.search

import analytics.logError
import schedulers.AppSchedulers
import schedulers.UiSchedulers
import com.ixrania.condeco.application.TiFragmentBase
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class RoomSearchConsumer2(
    val name: TiFragmentBase<*, *>,
    val age: Int,
) : Consumer<Any> {

    fun onError(t: Throwable) {
        when (age) {
            1 -> {
                (name as FragmentListRooms).secondaryDisposables.replace(null)
                logError("FragmentListRooms", "Failed to calculate list differences", t)
            }
            else -> (name as FragmentCreateBooking).delegate.replace(null)
        }
    }

    override fun accept(t: Any) {
        when (age) {
            0 -> {
                val query = t as String
                val dialogs = (name as FragmentListRooms).roomsScreen()
                // If roomsScreen is null or the view state is not a search result, the query is
                // dropped.
                if (dialogs != null) {
                    val presenter = dialogs.fragment.presenterProvider.get() as CreateBookingPresenter
                    val state = presenter.viewState as? SearchResultViewState
                    if (state != null) {
                        val filter = state.selectedFloor
                        val rooms = state.foundRooms
                        val bookings = state.availabilities
                        // Debounced so that fast typing only triggers one search
                        val disposable: Disposable = Observable.just(Model.Quadruple(query, rooms, bookings, filter))
                            .debounce(200L, TimeUnit.MILLISECONDS)
                            .map(BookingFunction(presenter, 9))
                            .map(RoomFilter)
                            .subscribeOn(AppSchedulers.background)
                            .observeOn(UiSchedulers.mainThread())
                            .subscribe(CreateBookingCallback(presenter, 17), CreateBookingCallback(presenter, 18))
                        // The new chain is stored in filterSubscription in place of any earlier
                        // one.
                        presenter.filterSubscription.replace(disposable)
                    }
                }
            }
            // Both 1 and other values go through onError, where age picks the fragment to clear.
            1 -> onError(t as Throwable)
            else -> onError(t as Throwable)
        }
    }
}
