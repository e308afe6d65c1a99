package app.desk.whoisin

import android.content.Context
import android.net.Uri
import android.view.View
import app.booking.TeamRepository
import app.booking2.ServiceModule
import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.prefs.AppPreferences
import app.search.ResultDispatcher
import com.bumptech.glide.d_2
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.BookingType
import app.model.ResourceCoordinates
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.ui.state.FloorAction
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.application.main.GroupFloorOption
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import com.ixrania.deskbooking.fragments.FragmentSingleChoice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import repository.TeamMemberRepository
import mvp.BasePresenter
import schedulers.IoScheduler
import utils.FragmentUtils
import schedulers.MainScheduler
import rx.DisposableHolder
import java.util.Stack

/**
 * Presenter of the who-is-in floor plan. viewStack holds the screen's states, the top one being
 * what the view shows; each request kind keeps its own subscription so a new one replaces it.
 */
class WhoIsInPresenter(
    val repository: TeamRepository,
    val selectedFloor: Floor,
    val selfCertification: SelfCertificationStatusData,
    val injector: ServiceModule
) : BasePresenter<FloorAction>() {

    val context: Context = injector.context
    /** The session's repository: the desk searches and the free-desk plans of a chosen floor. */
    val bookingRepository = injector.createPreferencesStore()
    val viewStack = Stack<ScreenMarker>()

    val loadingDisposables: CompositeDisposable get() = disposables
    val groupsSubscription = DisposableHolder(disposables)
    val floorPlanSubscription = DisposableHolder(disposables)
    val refreshSubscription = DisposableHolder(disposables)
    val colleagueScheduleSubscription = DisposableHolder(disposables)
    val errorDisposables = DisposableHolder(disposables)

    /** The attached desk plan, or null while no view is attached. */
    val deskPlanView: FloorAction? get() = view

    override fun attachView(view: FloorAction) {
        super.attachView(view)
        // A reattached view shows the same state as before.
        if (viewStack.isNotEmpty()) {
            render(viewStack.peek())
        } else {
            // The first view: the selected floor's plan for today with the user's team (refresh).
            val preferences = AppPreferences(context)
            viewStack.push(DeskViewState2(SampleData.emptyArea, selectedFloor, emptyList(), emptyList(), SampleData.emptyDeskStatus,
                preferences.userId.toIntOrNull() ?: 0, Uri.EMPTY, true, selfCertification, emptyList(), emptyList(),
                preferences.systemSettings ?: SampleData.emptySystemSettings, LocalDateSlot(LocalDate.now(), BookingType.AllDay),
                preferences.isRtoEnabled, d_2()))
            render(viewStack.peek())
            refresh()
        }
    }

    /**
     * The team load of the selected floor for today (ResultDispatcher 7, WhoIsInResultHandler 2 when it
     * fails), held in refreshSubscription: the floor's desks with who booked them, found as the floor
     * choice finds them, with the user's own bookings of the day added, the floor's plan and its image
     * (FloorPlanMapper), then the user's team (WhoIsInResultHandler 3).
     */
    fun refresh() {
        val (settings, userId, isRtoEnabled) = PrefsToTripleMapper.apply(AppPreferences(context))
        val today = LocalDate.now()
        val day = DateTimeUtils.toDate(today.atStartOfDay(ZoneId.systemDefault()).toInstant())
        val dayEnd = DateTimeUtils.toDate(today.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
        @Suppress("UNCHECKED_CAST")
        refreshSubscription.replace(repository.bookingsBetween(day, dayEnd).flatMapMaybe { bookings ->
            bookingRepository.createBooking(bookingFor = SampleData.emptyColleague, locationId = selectedFloor.group.wsType.location.id, groupId = selectedFloor.group.id,
                    floorId = selectedFloor.id, freeDeskId = null, dates = listOf(day), recurrencePattern = true, attributeList = true,
                    bookingPeriod = settings.bookingPeriod, deskId = selectedFloor.floorNum)
                .flatMapMaybe(FloorPlanMapper(bookings.filterNotNull(), this, userId, settings, isRtoEnabled) as Function<Any, Maybe<Any>>)
        }.flatMapObservable(WhoIsInResultHandler(this, 3) as Function<Any, Observable<Any>>)
            .subscribeOn(IoScheduler.scheduler).observeOn(MainScheduler.mainThread())
            .subscribe(ResultDispatcher(7, this, null, null), WhoIsInResultHandler(this, 2)))
    }

    /**
     * Shows a desk state on the plan once its view exists: a loading plan wins over a missing
     * image, and a plan with an image moves to the selected desk.
     */
    fun render(state: ScreenMarker) {
        val fragment = view as? FragmentWhoIsInDeskPlan ?: return
        if (state is ColleagueScheduleViewState) return showColleagueSchedule(fragment, state)
        if (state !is DeskViewState2 || fragment.view == null) return
        val imgBinding = fragment.binding
        showFloorChoice(fragment, state.popupViewState)
        if (state.floorPlanLoading) {
            // A load of the plan shown before (a floor change renders it first) ends here: its desks and the
            // user's desk ring would land on the loading plan, and the ring stay on the next floor's plan.
            fragment.disposableHolder.set(null)
            fragment.showEmptyPlan(imgBinding)
        } else if (state.floorPlanFileUri == Uri.EMPTY) {
            fragment.showMessage(imgBinding, fragment.getString(2131952420))
        } else {
            fragment.imageUri = state.floorPlanFileUri
            // The plan shows in place of the loading text or a message.
            imgBinding.planLayout.visibility = View.VISIBLE
            imgBinding.emptyImage.visibility = View.GONE
            imgBinding.titleView.visibility = View.GONE
            fragment.animateToDesk(imgBinding, state.selectedResource)
            // The plan's image, then its desks with the colleagues booked on them.
            @Suppress("UNCHECKED_CAST")
            fragment.loadDeskPlan(imgBinding, state.floorPlan, state.desks as List<Desk>, state.teamMembers as List<TeamMember>,
                state.systemSettings.bookingPeriod, state.userId, state.selectedResource, state.selectedDeskList, state.slot, state.currentUserBookings as List<Desk>)
        }
    }

    /**
     * The floor picker of a floor selector popup (the plan's button, ResultDispatcher 6): the
     * location's groups, each with its floors; it closes once the state holds no such popup.
     */
    private fun showFloorChoice(fragment: FragmentWhoIsInDeskPlan, popup: d_2) {
        val manager = fragment.childFragmentManager
        val shown = manager.findFragmentByTag("floor_choice") as FragmentSingleChoice?
        if (popup !is FloorSelectorViewState) {
            shown?.dismissAllowingStateLoss()
        } else if (shown == null) {
            val choice = FragmentSingleChoice()
            choice.updateItems(popup.location.name, popup.groupInfoList.map { GroupFloorOption(it, popup.initialPreset) })
            choice.show(manager, "floor_choice")
        }
    }

    /** Shows a desk state that replaced one on the stack (the result handlers' name for render). */
    fun editAttendanceViewState(state: ScreenMarker) = render(state)

    /**
     * The desks a floor's search found, with the day of [zonedDateTime] that the floor's plan is
     * shown for.
     */
    @Suppress("UNUSED_PARAMETER")
    fun deskStateFunction(currentViewState: DeskViewState2, zonedDateTime: ZonedDateTime): Function<Any, Observable<Pair<List<Desk>, LocalDate>>> =
        Function { found -> Observable.just(Pair((found as List<*>).filterIsInstance<Desk>(), zonedDateTime.toLocalDate())) }

    /**
     * The free-desk plan of [floor] for the found desks' day, with its image file and the found
     * desks (the who-is-in floor result, ResultDispatcher mode 8).
     */
    fun executeRequest(found: Pair<List<Desk>, LocalDate>, floor: Floor): Maybe<Triple<FloorPlan, Uri, List<Desk>>> =
        bookingRepository.findFreeDesks(floor, listOf(found.second), locationKeyNeeded = found.second == LocalDate.now())
            .flatMap { plan -> TeamMemberRepository.loadFloorPlan(context, plan.path).map { uri -> Triple(plan, uri, found.first) }.toMaybe() }

    /**
     * A colleague's half of the tapped desk's card (DeskSelectionClickListener): their schedule's
     * state goes on the stack, which render opens on the main screen.
     */
    fun onUserDeskSelected(desk: Desk) {
        val state = viewStack.lastOrNull { it is DeskViewState2 } as DeskViewState2? ?: return
        val member = state.teamMembers.filterIsInstance<TeamMember>().firstOrNull { it.userId == desk.userId }
            ?: TeamMember(desk.userId, desk.firstName, desk.lastName, "")
        viewStack.push(ColleagueScheduleViewState(member, desk))
        render(viewStack.peek())
    }

    /**
     * Opens the colleague's schedule on the main screen, held in colleagueScheduleSubscription; once
     * it is left its state leaves the stack (on a failure, WhoIsInResultHandler 3).
     */
    private fun showColleagueSchedule(fragment: FragmentWhoIsInDeskPlan, state: ColleagueScheduleViewState) {
        if (colleagueScheduleSubscription.isRunning) return
        val controller = FragmentUtils.findListener(fragment, MainScreenController::class)
        val schedule = controller?.showColleagueSchedule(state.teamMember, state.userDesk) ?: Completable.error(NotImplementedError())
        colleagueScheduleSubscription.set(schedule.observeOn(MainScheduler.mainThread()).subscribe({
            colleagueScheduleSubscription.set(null)
            if (viewStack.isNotEmpty() && viewStack.peek() is ColleagueScheduleViewState) viewStack.pop()
            render(viewStack.peek())
        }, WhoIsInResultHandler(this, 3)))
    }

    /** Drops the desk selection of the topmost desk state and shows the top again. */
    fun resetViewState() {
        val index = viewStack.indexOfLast { it is DeskViewState2 }
        if (index < 0) return
        val state = viewStack[index] as DeskViewState2
        viewStack[index] = state.copy(selectedDeskList = emptyList(), selectedResource = SampleData.emptyDeskStatus)
        render(viewStack.peek())
    }

    companion object {
        /**
         * The desks of [matching] that stand on the plan, that is whose id is among the plan's
         * desk positions [desks]; a plan without positions keeps them all.
         */
        @JvmStatic
        fun mergeDesks(presenter: WhoIsInPresenter, desks: List<ResourceCoordinates>, matching: List<*>): List<Desk> =
            matching.map { it as Desk }.filter { desk -> desks.isEmpty() || desks.any { it.id == desk.id.toLong() } }
    }
}
