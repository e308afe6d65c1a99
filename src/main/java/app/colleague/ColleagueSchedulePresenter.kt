package app.colleague

import android.content.Context
import android.content.res.Resources
import app.R
import app.booking2.ServiceModule
import app.model.Desk
import app.model.Booking
import app.model.SampleData
import com.ixrania.deskbooking.application.main.ColleagueBookingsInteractor
import app.ui.listeners.NorteVexBookingFunction
import analytics.logError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.model.UserOfficeRecords
import app.session.BookingRepository
import app.ui.state.CloseActionType
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import mvp.BasePresenter
import rx.DisposableHolder
import java.util.Stack

/**
 * Presenter of a colleague's schedule; deskService looks up the free desks of a floor.
 * viewStates holds the screen's states, the top one being what the view shows.
 */
class ColleagueSchedulePresenter(
    val context: Context,
    val teamMember: TeamMember,
    val userData: Desk,
    val component: ServiceModule
) : BasePresenter<CloseActionType>() {

    val deskService: BookingRepository = component.createPreferencesStore()
    val viewStates = Stack<ScreenMarker>()
    val subscriptions = DisposableHolder(disposables)
    /** The holder of the schedule's running request, under the name the result handlers use. */
    fun outputWrapper() = subscriptions
    /** The session, read when a booking of the schedule is opened (ClickHandler kind 6). */
    val requests = lazy { component.sessionObservable().take(1) }

    override fun attachView(view: CloseActionType) {
        super.attachView(view)
        // A reattached view shows the same state as before; the first one loads the schedule.
        if (viewStates.isNotEmpty()) {
            showViewState(viewStates.peek())
        } else {
            loadSchedule()
        }
    }

    /**
     * The colleague's office records of the next 35 days (their attendance records), then their
     * bookings (NorteVexBookingFunction 1), shown as the schedule's first state.
     */
    private fun loadSchedule() {
        val start = LocalDate.now()
        val end = start.plusDays(35)
        val userId = if (teamMember == SampleData.emptyTeamMember) userData.userId else teamMember.userId
        val records = ColleagueBookingsInteractor(deskService).colleagueBookings(userId, start, end) as Single<Any>
        subscriptions.set(deskService.toRetryingFlowable(records).toObservable()
            .flatMap(NorteVexBookingFunction(this, start, end, emptyList<Booking>(), 0, 1) as Function<Any, Observable<Any>>)
            .subscribeOn(IoScheduler.scheduler).observeOn(MainScheduler.mainThread())
            .subscribe({ loaded ->
                subscriptions.set(null)
                val (officeRecords, bookings) = loaded as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                setState(ColleagueBookingsViewState(teamMember, userData, SampleData.emptyTeamRecords, 0, officeRecords as List<*>,
                    bookings as List<Booking>, start, end, teamMember.isTeamMember, false, "", null, false, "",
                    SampleData.emptyDeskBooking, false))
            }, { error ->
                subscriptions.set(null)
                logError("ColleagueSchedulePresenter", "Schedule load failed.", error)
                setState(ColleagueBookingsViewState(teamMember, userData, SampleData.emptyTeamRecords, 0, emptyList<UserOfficeRecords>(),
                    emptyList<Booking>(), start, end, teamMember.isTeamMember, false, "", null, false, "",
                    SampleData.emptyDeskBooking, false).copy(nonBlockingError = mapErrorToMessage(this, context.resources, error)))
            }))
    }

    /** Draws a schedule state on the attached view; without a view nothing is drawn. */
    fun showViewState(state: ScreenMarker) {
        val fragment = view as? FragmentColleagueSchedule ?: return
        if (state !is ColleagueBookingsViewState) return
        // A non-blocking error shows its message; the booked-workspace-type error gets its own code.
        val error = state.nonBlockingError?.let { (throwable, messageId) ->
            Pair<CharSequence, String>(
                throwable.message ?: context.getString(messageId),
                if (throwable is AlreadyWsTypeBookedException) "wstype_already_booked" else ""
            )
        }
        @Suppress("UNCHECKED_CAST")
        fragment.renderSchedule(
            state.teamMember,
            state.userDesk,
            state.userOfficeRecords as List<UserOfficeRecords>,
            state.userBookings,
            state.isAlreadyTeamMember,
            state.actionInProgress || state.bookingProgress,
            state.startDate,
            state.endDate,
            state.successMsg,
            state.selectedBooking,
            error
        )
    }

    /** Puts the state in place of the topmost schedule state (or on top) and shows the stack's top. */
    fun setState(state: ColleagueBookingsViewState) {
        val index = viewStates.indexOfLast { it is ColleagueBookingsViewState }
        if (index < 0) viewStates.push(state) else viewStates[index] = state
        showViewState(viewStates.peek())
    }

    /** Drops the shown success message and error from the topmost schedule state. */
    /** The team member whose schedule is shown. */
    val selectedMember: TeamMember get() = teamMember

    fun clearMessages() {
        val index = viewStates.indexOfLast { it is ColleagueBookingsViewState }
        if (index < 0) return
        val state = viewStates[index] as ColleagueBookingsViewState
        // Not shown again: the schedule calls this as it draws a state, and the messages it showed stay on screen.
        viewStates[index] = state.copy(successMsg = "", nonBlockingError = null)
    }

    /** The header adds the colleague to the team, or removes a colleague already in it. */
    fun onHeaderClick(isTeamMember: Boolean) {
        val fragment = view as? FragmentColleagueSchedule ?: return
        ScheduleClickListener(0, fragment, isTeamMember).onClick(fragment.requireView())
    }

    companion object {
        /**
         * The error of a failed schedule request as the state holds it: the error, whose own
         * message is shown, and the message shown when it has none.
         */
        @JvmStatic
        fun mapErrorToMessage(presenter: ColleagueSchedulePresenter, resources: Resources, error: Throwable): Pair<Throwable, Int> =
            Pair(error, R.string.action_failed)
    }
}
