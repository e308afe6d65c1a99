/*
 * Handles the two booking actions of the who-is-in desk plan, chosen by mode, and both read the
 * desk view state kept on the presenter's view stack. Mode 0 requests the groups for the selected
 * floor's location from the team repository and passes them through a WhoIsInResultHandler. It
 * delivers each result to a ResultDispatcher on the main thread and sends errors to a second
 * WhoIsInResultHandler. Any other mode books the selected desk, or else the selected resource, for
 * the whole day through the main screen controller.
 */
package app.desk.whoisin

import android.view.View
import app.booking.TeamRepository as TeamRepositoryImpl
import app.desk.whoisin.DeskViewState2 as DeskViewState
import app.model.building
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.model.LocalDateSlot
import app.model.SampleData
import schedulers.AppSchedulers
import schedulers.MainScheduler
import app.search.ResultDispatcher
import utils.FragmentUtils
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan

class DeskBookingClickListener(
    private val fragment: FragmentWhoIsInDeskPlan,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val presenter = fragment.presenter
                val viewStack = presenter.viewStack
                // Last desk view state on the stack, together with its position
                var indexedViewState: Pair<Int, DeskViewState>? = null
                if (viewStack.isNotEmpty()) {
                    // Searches from the top, so the newest desk state wins even when other kinds
                    // of states lie above it; -1 means there is none, and then the click does
                    // nothing.
                    val index = viewStack.indexOfLast { it is DeskViewState }
                    if (index >= 0) {
                        indexedViewState = Pair(index, viewStack[index] as DeskViewState)
                    }
                }
                if (indexedViewState != null) {
                    val deskViewState = indexedViewState.second
                    val location = deskViewState.selectedFloor.building.location
                    val disposables = presenter.disposables
                    // CompositeDisposable disposes anything added to it after it is itself
                    // disposed, so checking first avoids starting a request whose result could not
                    // be used.
                    if (!disposables.isDisposed()) {
                        // The floors are fetched on the io scheduler and delivered on the main
                        // thread. Adding the subscription to the presenter's disposables lets it
                        // be cancelled along with the others.
                        // The groups are got once, as they are stored now: each later store
                        // write would open the picker again.
                        val observable = (presenter.repository as TeamRepositoryImpl)
                            .observeGroups(location.country.id, location.id).take(1)
                            .flatMap(WhoIsInResultHandler(presenter, 1) as Function<Any, Observable<Any>>)
                            .subscribeOn(AppSchedulers.io)
                            .observeOn(MainScheduler.get())
                        // The dispatcher gets the location and floor of the same desk state that
                        // the groups were requested for.
                        val floor = deskViewState.selectedFloor
                        disposables.add(
                            observable.subscribe(
                                ResultDispatcher(6, presenter, location, floor),
                                WhoIsInResultHandler(presenter, 0)
                            )
                        )
                    }
                }
            }
            else -> {
                val presenter = fragment.presenter
                val viewStack = presenter.viewStack
                // Unlike mode 0, only a desk state on top of the stack counts; if another kind of
                // state is on top, nothing happens.
                if (viewStack.isNotEmpty()) {
                    var deskViewState: DeskViewState? = null
                    if (viewStack.isNotEmpty() && viewStack.peek() is DeskViewState) {
                        deskViewState = viewStack.peek() as DeskViewState
                    }
                    if (deskViewState != null) {
                        // With no desk plan view there is no fragment to reach the controller
                        // through, so the click is ignored.
                        val view = presenter.deskPlanView
                        if (view != null) {
                            val deskList = deskViewState.selectedDeskList
                            // Without a booked desk, book the selected resource for the whole day
                            val desk = if (deskList.isEmpty()) {
                                val resource = deskViewState.selectedResource
                                SampleData.emptyBooking.copy(
                                    id = resource.id.toInt(),
                                    name = resource.name,
                                    userId = deskViewState.userId,
                                    bookingType = BookingType.AllDay
                                )
                            } else {
                                // With several booked desks only the first is sent.
                                deskList.first()
                            }
                            val currentSlot = deskViewState.slot
                            val slot = LocalDateSlot(
                                date = currentSlot.date,
                                type = BookingType.AllDay,
                                bookMultipleDeskAllowed = currentSlot.bookMultipleDeskAllowed
                            )
                            val plan = view as FragmentWhoIsInDeskPlan
                            val floor = deskViewState.selectedFloor
                            // The slot keeps the current date and multiple-desk flag but is always
                            // sent as AllDay, even when the state's slot was a half day. A missing
                            // controller listener turns the call into a no-op.
                            FragmentUtils.findListener(plan, MainScreenController::class)?.updateWhoIsInFloorPlan(
                                deskViewState.userId,
                                desk,
                                floor,
                                LocalDateSlot(
                                    date = currentSlot.date,
                                    type = BookingType.AllDay,
                                    bookMultipleDeskAllowed = slot.bookMultipleDeskAllowed
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
