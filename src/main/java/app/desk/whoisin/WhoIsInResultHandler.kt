/*
 * Serves WhoIsInPresenter as both an Rx mapper and an error consumer, with the integer kind
 * choosing the branch in each. In apply, kind 0 turns one Group into a Single through the location
 * query and GroupResultMapper. Kind 1 fans a list of groups out through kind-0 handlers and
 * collects the results. Every other kind joins a six-part tuple with the first team emission
 * through BookingTeamsMapper. On error, each kind clears its own subscription holder on the
 * presenter; where a load fed a screen, it then rewrites or pops that state on the view stack and
 * renders again.
 */
package app.desk.whoisin

import android.net.Uri
import analytics.logError
import app.booking.TeamRepository
import app.booking.FloorsObservableFunction as LocationQueryFunction
import app.model.FloorPlan
import rx.toObservable
import com.ixrania.deskbooking.application.main.GroupFloorsMapper as GroupResultMapper
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.Model.NTuple6
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CancellationException

/**
 * Shared mapping and error callbacks of [WhoIsInPresenter]; [kind] selects the behaviour.
 */
class WhoIsInResultHandler(
    val presenter: WhoIsInPresenter,
    val kind: Int
) : Function<Any, Any>, Consumer<Throwable> {

    fun handleError(error: Throwable) {
        when (kind) {
            0 -> {
                // Only the holder is cleared and the error logged; no view state changes.
                presenter.groupsSubscription.set(null)
                logError("FragmentWhoIsIn", "Invalid", error)
            }
            1 -> {
                presenter.floorPlanSubscription.set(null)
                val states = presenter.viewStack
                // Only index 0 is checked. If it is not a DeskViewState2, the failure changes
                // nothing on screen.
                val deskState = states[0] as? DeskViewState2
                if (deskState != null) {
                    // Marks the floor plan as failed with an empty uri and loading set to false,
                    // keeping every other field.
                    states[0] = deskState.copy(floorPlanFileUri = Uri.EMPTY, floorPlanLoading = false)
                    // Renders whatever peek returns, which is not necessarily the entry replaced
                    // at index 0.
                    presenter.render(states.peek())
                }
            }
            2 -> {
                val states = presenter.viewStack
                val indexed = if (states.isNotEmpty()) {
                    // indexOfLast picks the highest-index desk state. For example, in
                    // [DeskViewState2, ColleagueScheduleViewState] it picks index 0, so that desk
                    // entry is updated and rendered even though it is not on top.
                    val index = states.indexOfLast { it is DeskViewState2 }
                    if (index >= 0) Pair(index, states[index] as DeskViewState2) else null
                } else {
                    null
                }
                if (indexed != null) {
                    val (index, deskState) = indexed
                    states[index] = deskState.copy(floorPlanFileUri = Uri.EMPTY, floorPlanLoading = false)
                    presenter.render(states[index])
                }
                // The holder is cleared whether or not a desk state was found.
                presenter.refreshSubscription.set(null)
                if (presenter.view != null && error !is SessionExpiredException) {
                    val isSuspended = error is AccountSuspendedException
                }
            }
            else -> {
                presenter.colleagueScheduleSubscription.set(null)
                // Any other error only clears the holder, and a colleague screen stays on the
                // stack.
                if (error is CancellationException || error is NotImplementedError) {
                    val states = presenter.viewStack
                    // Pops only when the top is a colleague schedule state, and only then renders
                    // the state now on top.
                    val popped = if (states.isNotEmpty() && states.peek() is ColleagueScheduleViewState) {
                        states.pop() as ColleagueScheduleViewState
                    } else {
                        null
                    }
                    if (popped != null) {
                        presenter.render(states.peek())
                    }
                }
            }
        }
    }

    override fun accept(error: Throwable) {
        handleError(error)
    }

    /**
     * A wrong input type for the kind throws ClassCastException from here, which an Rx operator
     * calling apply passes on as a stream error.
     */
    override fun apply(input: Any): Any {
        return when (kind) {
            0 -> {
                val group = input as Group
                val repository = presenter.repository
                val groupId = group.id
                val locationId = group.wsType.location.id
                val countryId = group.wsType.location.country.id
                val teamRepository = repository as TeamRepository
                // singleOrError needs the observed realm stream to complete with exactly one item;
                // otherwise the Single fails.
                val single = teamRepository.realm.observe().singleOrError()
                val queryFunction = LocationQueryFunction(countryId, locationId, groupId, teamRepository)
                // Only the first result of the location query is used, and the whole chain
                // subscribes on the repository's scheduler.
                val subscribed = single.flatMapObservable(queryFunction).firstOrError().subscribeOn(teamRepository.scheduler)
                val groupMapper = GroupResultMapper(group, 17)
                subscribed.map(groupMapper)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val groups = input as List<Group>
                @Suppress("UNCHECKED_CAST")
                val groupHandler = WhoIsInResultHandler(presenter, 0) as Function<Group, SingleSource<Any>>
                // flatMapSingle runs the Singles concurrently, so the list is in completion order,
                // not group order. An empty group list yields one empty list, and any failed group
                // fails the whole stream.
                groups.toObservable().flatMapSingle(groupHandler).toList().toObservable().map(GroupInfoPassthrough)
            }
            else -> {
                // Every kind other than 0 and 1, including 2, takes this path, so kind 2 pairs
                // this mapping with the refresh error handling above.
                val tuple = input as NTuple6<*, *, *, *, *, *>
                // Settings, entries and label are passed to BookingTeamsMapper unchanged, with the
                // teams stored at load time (once: BookingTeamsMapper's fetch stores them again).
                val systemSettings = tuple.first as SystemSettings
                val floorPlan = tuple.second as FloorPlan
                val fileUri = tuple.third as Uri
                val entries = tuple.fourth as List<*>
                val label = tuple.fifth as String
                val loading = tuple.sixth as Boolean
                (presenter.repository as TeamRepository).observeAllTeams().take(1)
                    .flatMap(BookingTeamsMapper(presenter, systemSettings, floorPlan, fileUri, entries, label, loading) as Function<Any, Observable<Any>>)
            }
        }
    }
}
