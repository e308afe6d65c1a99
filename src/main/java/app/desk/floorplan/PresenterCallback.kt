/*
 * Drives the floor-plan loading chain of SelectDeskPresenter and writes its outcome into the
 * presenter's viewStates history. As a Function, the non-zero kind takes a floor id and name pair
 * and fetches team data. It falls back through kind 0 to booking data when the team list is empty,
 * then hands the result to a RequestFunction. As a Consumer, kind 0 stores a finished Tuple4
 * result in the last DeskViewState, while other kinds route the Throwable to handleError. That
 * method clears the matching disposable holder and restores or pops view states. The same kind
 * number means different jobs depending on which interface is called.
 */
package app.desk.floorplan

import solderix.SelectDeskPresenter
import android.net.Uri
import app.model.Desk
import com.ixrania.condeco.remote.okhttp3.RequestFunction
import com.ixrania.deskbooking.application.main.Tuple4
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CancellationException
import kotlin.NotImplementedError

/**
 * Rx callback of [SelectDeskPresenter]; [kind] selects which mapping, result or error
 * handling this instance performs.
 */
class PresenterCallback(val presenter: SelectDeskPresenter, val kind: Int) : Function<Any, Any>, Consumer<Any> {

    /**
     * Kind 0 serves as a flatMap function, so both branches return the next stage of a chain; a
     * non-empty list is wrapped unchanged.
     */
    override fun apply(value: Any): Any =
        when (kind) {
            0 -> {
                val teams = value as List<*>
                // Only emptiness decides the branch; the element type of the list is never
                // checked.
                if (teams.isEmpty()) {
                    // Empty team list: load it from the booking repository instead
                    val bookings = presenter.bookingRepository.fetchAllBookings().i()
                    bookings.map(EmptyTeamFallback)
                } else {
                    Maybe.just(teams)
                }
            }
            else -> {
                // Expects a Pair whose first is a Number (floor id) and second a String (floor
                // name); other shapes throw ClassCastException.
                val pair = value as Pair<*, *>
                val floorId = (pair.first as Number).toInt()
                val floorName = pair.second as String
                val teams = presenter.teamRepository.fetchFirstDesk()
                // Teams pass through a kind 0 callback, so an empty team list is replaced by
                // booking data before the request stage.
                val withTeams = teams.flatMap(PresenterCallback(presenter, 0))
                val request = RequestFunction(presenter, floorId, floorName, 3)
                // RequestFunction gets the teams or fallback result together with floorId and
                // floorName.
                withTeams.flatMap(request)
            }
        }

    /**
     * Each branch first clears the disposable holder of its own flow (main, colleague or desk)
     * before it touches view states.
     */
    fun handleError(error: Throwable) {
        when (kind) {
            1 -> {
                presenter.mainDisposables.set(null)
                val history = presenter.viewStates
                var found: Pair<Int, DeskViewState>? = null
                if (!history.isEmpty()) {
                    // Searching from the end updates the DeskViewState with the highest index even
                    // when other states sit above it; nothing happens if none exists.
                    val index = history.indexOfLast { it is DeskViewState }
                    if (index >= 0) {
                        found = Pair(index, history[index] as DeskViewState)
                    }
                }
                if (found != null) {
                    val index = found.first
                    val deskState = found.second
                    // A failed load ends with an empty Uri and loading off, keeping the rest of
                    // the state.
                    history[index] = deskState.copy(floorPlanFileUri = Uri.EMPTY, floorPlanLoading = false)
                    // The updated state is always stored in place but only shown when its viewId
                    // is 0.
                    if (deskState.viewId == 0) {
                        presenter.showState(history[index])
                    }
                }
            }
            2 -> {
                presenter.colleagueDisposables.set(null)
                // Only these two error types undo the colleague view; any other error just clears
                // the holder and leaves the history as is.
                val isCancelled = error is CancellationException || error is NotImplementedError
                if (isCancelled) {
                    val history = presenter.viewStates
                    var colleagueState: ColleagueScheduleViewState? = null
                    // Pops only when the top entry is a ColleagueScheduleViewState, then shows
                    // whatever is now on top.
                    if (!history.isEmpty() && history.peek() is ColleagueScheduleViewState) {
                        colleagueState = history.pop() as ColleagueScheduleViewState
                    }
                    if (colleagueState != null) {
                        presenter.showState(history.peek())
                    }
                }
            }
            else -> {
                presenter.deskDisposables.set(null)
                val history = presenter.viewStates
                if (!history.isEmpty() && history.peek() is SendInvitesViewState) {
                    // Removing SendInvitesViewState first lets a NorteVexTitleViewState beneath it
                    // become the top entry.
                    history.pop() as SendInvitesViewState
                }
                var norteVexState: NorteVexTitleViewState? = null
                if (!history.isEmpty() && history.peek() is NorteVexTitleViewState) {
                    norteVexState = history.peek() as NorteVexTitleViewState
                }
                // The replacement is built with its last argument false and is only shown; the
                // entry in history keeps its old value.
                if (norteVexState != null) {
                    presenter.showState(
                        NorteVexTitleViewState(
                            norteVexState.selectedDesks,
                            norteVexState.title,
                            norteVexState.teamMembers,
                            norteVexState.floor,
                            norteVexState.selectedSlots,
                            false
                        )
                    )
                }
                // showError runs for every error in this branch, whether or not a
                // NorteVexTitleViewState was found.
                presenter.showError(error)
            }
        }
    }

    /**
     * Kind 0 is the success consumer for a Tuple4 of floor id, desks, Uri and availability flag;
     * every other kind hands the value to handleError, so it must then be a Throwable.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val tuple = value as Tuple4<*, *, *, *>
                val floorId = (tuple.t1 as Number).toInt()
                val desks = tuple.t2 as List<Desk>
                val uri = tuple.t3 as Uri
                val isFloorPlanAvailable = tuple.t4 as Boolean
                // The main holder is cleared before the state is written, as in the kind 1 error
                // path.
                presenter.mainDisposables.set(null)
                val history = presenter.viewStates
                var found: Pair<Int, DeskViewState>? = null
                if (!history.isEmpty()) {
                    val index = history.indexOfLast { it is DeskViewState }
                    if (index >= 0) {
                        found = Pair(index, history[index] as DeskViewState)
                    }
                }
                // If no DeskViewState is in the history, the result is dropped after the holder is
                // cleared.
                if (found != null) {
                    val index = found.first
                    // Desks, Uri, floor id and availability all replace the old values in one
                    // copy, and loading is switched off.
                    val deskState = found.second
                    // isNorteVexMode is read from the presenter when the result arrives, not when
                    // the request started.
                    history[index] = deskState.copy(
                        floorPlanFileUri = uri,
                        floorPlanLoading = false,
                        availableDesks = desks,
                        isNorteVexMode = presenter.isNorteVexMode,
                        floorId = floorId,
                        isFloorPlanAvailable = isFloorPlanAvailable
                    )
                    // The new state is stored in place either way but only shown when its viewId
                    // is 0.
                    if (deskState.viewId == 0) {
                        presenter.showState(history[index])
                    }
                }
            }
            // Kinds 1 and 2 reach different branches of handleError, kind 1 the main floor-plan
            // load and kind 2 the colleague schedule.
            1, 2 -> handleError(value as Throwable)
            else -> {
                // Any remaining kind takes the desk-flow branch, which also reports the error
                // through showError.
                handleError(value as Throwable)
            }
        }
    }
}
