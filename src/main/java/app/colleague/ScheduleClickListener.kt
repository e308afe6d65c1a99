/*
 * Handles clicks for three screens, picking behaviour from type. Type 0 toggles a colleague's team
 * membership on a colleague schedule. It marks the newest ColleagueBookingsViewState as busy and
 * renders it. It then sends a remove or add request through the presenter's desk service on the io
 * scheduler, observed on the main thread and kept in the presenter's subscriptions holder. Type 1
 * reloads today's bookings when selected; any other type flips the PIN visibility flag in the
 * settings screen state and re-renders the top of that stack.
 */
package app.colleague

import android.view.View
import androidx.fragment.app.Fragment
import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.SettingsOptionsViewState
import dialogue.DialogueHost
import app.model.SampleData
import schedulers.MainScheduler
import schedulers.AppSchedulers
import app.ui.state.SettingsContract
import utils.FragmentFinder
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import com.ixrania.deskbooking.application.main.FragmentTodayBookings
import com.ixrania.deskbooking.application.main.FragmentWFHBookings
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import com.ixrania.deskbooking.application.main.AndroidTodayBookingPresenter
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.Date

class ScheduleClickListener(val type: Int, val fragment: Fragment, val selected: Boolean) : View.OnClickListener {


    /**
     * Settings screens get type 2 here, which lands in the else branch of onClick.
     */
    constructor(fragment: FragmentSettingsOptions, selected: Boolean) : this(2, fragment, selected)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment as FragmentColleagueSchedule
                // The presenter reached through the fragment is cast, so any other presenter type
                // throws ClassCastException.
                val presenter = fragment.s.a() as ColleagueSchedulePresenter
                val viewStates = presenter.viewStates
                // topmost colleague bookings state and its position in the stack
                var found: Pair<Int, ColleagueBookingsViewState>? = null
                if (!viewStates.isEmpty()) {
                    // indexOfLast returns -1 when no such state exists, and then the click does
                    // nothing.
                    val index = viewStates.indexOfLast { it is ColleagueBookingsViewState }
                    if (index >= 0) {
                        found = Pair(index, viewStates[index] as ColleagueBookingsViewState)
                    }
                }
                if (found != null) {
                    val (index, state) = found
                    // The busy copy clears any earlier non-blocking error and takes the original's
                    // place before the request starts, so progress shows at once.
                    val loadingState = state.copy(actionInProgress = true, nonBlockingError = null)
                    viewStates[index] = loadingState
                    presenter.showViewState(loadingState)
                    // A true selected flag takes the removal path; false takes the add path.
                    if (selected) {
                        // remove the colleague from the team
                        val members = state.userTeamRecords.teamMembers.toMutableList()
                        val teamMember = state.teamMember
                        members.remove(teamMember)
                        val subscriptions = presenter.subscriptions
                        // Removal and adding call the same service method, differing in the
                        // integer argument (1 here, 0 on the add path).
                        val source = presenter.deskService
                                .bookTeamWithRecords(listOf(teamMember), 1, state.userTeamRecords).subscribeOn(AppSchedulers.io)
                        val scheduler = MainScheduler.mainThread()
                        val single = source.observeOn(scheduler)
                        val onSuccess = ColleagueScheduleConsumer(presenter, 2)
                        // The error consumer gets the pre-click state and its stack index, with
                        // type 1 for this path.
                        val onError = ColleagueScheduleErrorConsumer(presenter, state, index, 1)
                        val observer = ConsumerSingleObserver(onSuccess, onError)
                        single.subscribe(observer)
                        // The observer is stored in the presenter's subscriptions holder after
                        // subscribing.
                        subscriptions.set(observer)
                    } else {
                        // add the desk's user to the team unless the team is full
                        val records = state.userTeamRecords
                        val members = records.teamMembers.toMutableList()
                        // The new member is a copy of the shared empty template with the desk
                        // user's id and names, an empty email and the current time as access time.
                        val template = SampleData.emptyTeamMember
                        val desk = state.userDesk
                        val userId = desk.userId
                        val date = Date()
                        val member = template.copy(
                                userId = userId,
                                firstName = desk.firstName,
                                lastName = desk.lastName,
                                email = "",
                                accessTime = date
                        )
                        val newMembers = listOf(member)
                        members.addAll(newMembers)
                        val size = records.teamMembers.size
                        // Size comes from the original records, not the copy that already holds
                        // the new member. Example: 5 existing members with a maximum of 5 gives 1
                        // + 5 > 5, so no request is sent.
                        val overLimit = newMembers.size + size > state.teamMaxAllowedMembers
                        val subscriptions = presenter.subscriptions
                        val source = (if (!overLimit) presenter.deskService.bookTeamWithRecords(newMembers, 0, records)
                        else Single.just(false)).subscribeOn(AppSchedulers.io)
                        val scheduler = MainScheduler.mainThread()
                        val single = source.observeOn(scheduler)
                        // The success consumer gets the new member object.
                        val onSuccess = RxCallbackAdapter(1, presenter, member)
                        val onError = ColleagueScheduleErrorConsumer(presenter, state, index, 0)
                        val observer = ConsumerSingleObserver(onSuccess, onError)
                        single.subscribe(observer)
                        subscriptions.set(observer)
                    }
                }
            }
            1 -> {
                fragment as FragmentWFHBookings
                if (selected) {
                    // The lookup is given only the parent fragment; when it yields null, no reload
                    // happens.
                    val todayBookingsFragment = FragmentFinder.find(FragmentTodayBookings::class, listOf(fragment.parentFragment))
                    todayBookingsFragment?.also { (it.s.a() as AndroidTodayBookingPresenter).loadBookings() }
                }
            }
            else -> {
                fragment as FragmentSettingsOptions
                // When no DialogueHost is found or it resolves no SettingsContract, the click does
                // nothing.
                val dialogHost = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment))

                dialogHost?.resolve(SettingsContract::class)?.also { contract ->
                    val inversion = !selected
                    val presenter = contract as AndroidSettingsPresenter
                    val screenStack = presenter.screenStack
                    var found: Pair<Int, SettingsOptionsViewState>? = null
                    if (!screenStack.isEmpty()) {
                        val index = screenStack.indexOfLast { it is SettingsOptionsViewState }
                        if (index >= 0) {
                            found = Pair(index, screenStack[index] as SettingsOptionsViewState)
                        }
                    }
                    if (found != null) {
                        // Only the newest SettingsOptionsViewState is replaced; earlier ones stay
                        // as they were.
                        screenStack[found.first] = found.second.copy(showUserPin = inversion)
                    }

                    // The top is rendered whether or not a state was replaced, so the change shows
                    // only when that state is on top.
                    presenter.renderState(screenStack.peek())
                }
            }
        }
    }
}
