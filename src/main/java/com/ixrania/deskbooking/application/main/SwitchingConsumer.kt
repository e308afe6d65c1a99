/*
 * Handles values from several RxJava streams with one Consumer class, choosing the behaviour by
 * the integer caseId given at construction. Three untyped slots (primary, secondary, tertiary)
 * hold the objects each case needs, and each branch casts them and the incoming value to the types
 * it expects. Depending on the case, the class moves the calendar's selected date, builds the main
 * screen after settings load, reports a failed booking, finishes a successful booking, reacts to a
 * self-certification result or reacts to the calendar sheet's state. Callers must pair each caseId
 * with matching slot contents and emitted value types, or a ClassCastException is thrown inside
 * accept.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple5
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.kizitonwose.calendarview.CalendarView
import kotlinx.coroutines.runBlocking as launchBlocking
import app.databinding.CalendarFragmentBinding
import com.ixrania.deskbooking.application.main.CalendarDayViewHolder as DayViewContainer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.ixrania.deskbooking.application.main.SendInvitesViewState as SendInvitesMainViewState
import app.ui.state.BookingInfo
import app.model.Desk
import app.model.SampleData
import app.model.LocalDateSlot
import app.model.SelfCertificationStatusData
import schedulers.MainScheduler
import schedulers.IoScheduler
import app.startup.ServerViewState
import app.ui.state.NavigationActionType
import utils.FragmentUtils.findParent
import utils.FragmentUtils.showAlertDialog
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * caseId chooses the branch in accept and in the two helper methods. Each branch casts the
 * primary, secondary and tertiary slots to its own types, and the same slot holds different kinds
 * of object in different cases.
 */
class SwitchingConsumer(
    val caseId: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
) : Consumer<Any> {
    /**
     * Fixes caseId 1 and reorders the arguments: the presenter goes to primary, the day container
     * to secondary and the binding to tertiary.
     */
    constructor(
        binding: CalendarFragmentBinding,
        dayContainer: DayViewContainer,
        presenter: FragmentBookingsList,
    ) : this(1, presenter, dayContainer, binding)

    /**
     * Fixes caseId 9, which has no branch of its own and so reaches the else branch of accept. The
     * calendarBinding argument becomes secondary and supplies the header list, and binding becomes
     * tertiary and supplies emptyText and calendarView; both have the same type, so swapping them
     * still compiles.
     */
    constructor(
        presenter: FragmentBookingsList,
        binding: CalendarFragmentBinding,
        calendarBinding: CalendarFragmentBinding,
    ) : this(9, presenter, calendarBinding, binding)

    /**
     * Cases 4, 5 and 7 all go to handleBookingQuadruple and cases 6 and 8 to handleCertification,
     * which branch on caseId again. Any caseId not listed, 9 included, runs the sheet-state
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(index: Any) {
        when (caseId) {
        0 -> {
            index as Date
            val presenter = primary as FragmentBookingsList
            // The old date is read before selectedDate is overwritten so that both dates can reach
            // onScrolledDateChanged. The conversion uses the device zone, so a Date at 23:30 UTC
            // read in a zone two hours ahead yields the following local day.
            val previousDate = presenter.selectedDate
            val newDate = (secondary as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            presenter.selectedDate = newDate
            val binding = tertiary as CalendarFragmentBinding
            // runBlocking holds the emitting thread until onScrolledDateChanged returns, so the
            // handler does not finish before the date change is handled.
            launchBlocking {
                presenter.onScrolledDateChanged(binding, previousDate, newDate)
            }
        }
        1 -> {
            index as LocalDate
            val binding = tertiary as CalendarFragmentBinding
            val calendar = binding.calendarView
            val dayContainer = secondary as DayViewContainer
            CalendarView.K0(calendar, dayContainer.day.date)
            val presenter = primary as FragmentBookingsList
            val previousSelection = presenter.selectedDate
            CalendarView.K0(binding.calendarView, previousSelection)
            // prevDate must be built here, before selectedDate is reassigned two statements later;
            // after that it would equal the new date.
            val prevDate = Date.from(
                presenter.selectedDate.atStartOfDay(ZoneId.systemDefault())?.toInstant(),
            )
            presenter.selectedDate = dayContainer.day.date
            val date = Date.from(dayContainer.day.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
            // When there is no FragmentBookings parent, only the calendar and selectedDate change and
            // no view state is updated.
            val host = findParent(presenter, FragmentBookings::class) as FragmentBookings?
            if (host != null) {
                val bookingsPresenter = host.presenter
                // Replace the newest bookings state with a copy that carries the new date
                var pair: Pair<Int, BookingsViewState>? = null
                val stack = bookingsPresenter.viewStateStack
                if (stack.isNotEmpty()) {
                    // indexOfLast picks the topmost bookings state. For a stack of
                    // [BookingsViewState, other, BookingsViewState] it returns 2, and only index 2
                    // is replaced. A stack with no such entry gives -1, pair stays null and
                    // nothing is rendered.
                    val position = stack.indexOfLast { it is BookingsViewState }
                    if (position >= 0) {
                        pair = Pair(position, stack[position] as BookingsViewState)
                    }
                }
                if (pair != null) {
                    val (position, viewState) = pair
                    bookingsPresenter.viewStateStack[position] = viewState.copy(
                        prevDate = prevDate,
                        selectedDate = date,
                        isDateChanged = true,
                    )
                    // The replaced entry is rendered right away, with isDateChanged set to true.
                    bookingsPresenter.renderState(bookingsPresenter.viewStateStack[position])
                }
            }
        }
        2 -> {
            // The tuple is destructured by position: three feature flags, the sign-in flag and the
            // server URI string, so the producer must emit them in this order.
            val (firstSetting, secondSetting, thirdSetting, isSignedIn, serverUri) =
                index as NTuple5<Boolean, Boolean, Boolean, Boolean, String>
            val view = primary as NavigationActionType
            val activity = view as MainActivity
            // Screenshots are blocked while connected to either of these servers
            val string = activity.getString(2131952760)
            if (!serverUri.contains(string)) {
                val string1 = activity.getString(2131952761)
                if (!serverUri.contains(string1)) {
                    // Only the path where neither resource string is found in the URI passes the
                    // window and flag to a_2.a; both matching paths call setFlags directly.
                    com.microsoft.intune.mam.client.view.a_2.a(
                        activity.window,
                        WindowManager.LayoutParams.FLAG_SECURE,
                    )
                } else {
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE,
                    )
                }
            } else {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE,
                )
            }
            val presenter = secondary as AndroidMainPresenter
            // A signed-out user gets the start flow's server screen pushed and no status request
            // starts.
            if (!isSignedIn) {
                presenter.navigationStack.push(ServerViewState(serverUri, false))
            } else {
                presenter.navigationStack.push(
                    MainViewState(args = tertiary, bookingInfo = BookingInfo(SampleData.emptyDeskBooking), deskBookingAllowed = firstSetting, mandateToSetInOfficeSupported = secondSetting, isRTOSupported = thirdSetting),
                )
                // The previous status subscription is cleared before a new status request is
                // built.
                presenter.statusSubscription.set(null)
                // Only the first mapped status is used: take(1) followed by singleOrError turns an
                // empty stream into an error. The work runs on the IO scheduler and the result is
                // delivered on the main thread.
                val source = presenter.statusUpdates()
                    .map(MainPresenterFunctions.statusMapper)
                    .flatMap(StateFlatMapFunction(presenter, 0))
                    .take(1L)
                    .singleOrError()
                    .subscribeOn(IoScheduler.scheduler)
                val single = source.observeOn(MainScheduler.mainThread())
                // ConsumerSingleObserver takes the success consumer first and the error consumer
                // second, so case 7 handles the result and case 8 the failure. Adding it to
                // disposables ties the request to the presenter's lifetime.
                val observer = ConsumerSingleObserver(StateResultConsumer(7, view, presenter), StateResultConsumer(8, view, presenter))
                single.subscribe(observer)
                presenter.disposables.add(observer)
            }
            // Shows the state pushed just above, either the server screen or the main screen.
            presenter.showViewState(presenter.navigationStack.peek())
        }
        3 -> {
            // The subject is failed first, so anything waiting on it sees the error before the
            // progress dialog is dismissed and the alert is shown.
            val error = index as Throwable
            val presenter = primary as AndroidMainPresenter
            (secondary as io.reactivex.rxjava3.subjects.CompletableSubject).onError(error)
            presenter.view?.let {
                (it as MainActivity).dismissProgressDialog()
            }
            val alertView = presenter.view
            if (alertView != null) {
                val context = presenter.context
                val alertHeader = context.getString(2131952413)
                // The message resource is formatted with the desk name of the BookingInfo held in
                // tertiary.
                val alertMsg = context.getString(2131952414, (tertiary as BookingInfo).booking.deskName)
                val activity = alertView as MainActivity
                // Only one QR scanner alert is shown at a time
                if (activity.supportFragmentManager.findFragmentByTag("qr_scanner") == null) {
                    val bundle = Bundle()
                    bundle.putString("key_desk_id", "")
                    val supportFragmentManager = activity.supportFragmentManager
                    val cancel = activity.getString(android.R.string.cancel)
                    // The same tag used in the lookup above is passed here, which lets that lookup
                    // find a dialog that is already showing.
                    showAlertDialog(supportFragmentManager, alertHeader, alertMsg, "", cancel, "qr_scanner", bundle)
                }
            }
        }
        4 -> {
            // Cases 4, 5 and 7 receive the same tuple shape, and handleBookingQuadruple picks the
            // screen from caseId.
            val p = index as Quadruple<String, String, Boolean, List<BookingInfo>>
            handleBookingQuadruple(p)
        }
        5 -> {
            val p = index as Quadruple<String, String, Boolean, List<BookingInfo>>
            handleBookingQuadruple(p)
        }
        6, 8 -> {
            val status = index as SelfCertificationStatusData
            handleCertification(status)
        }
        7 -> {
            val p = index as Quadruple<String, String, Boolean, List<BookingInfo>>
            handleBookingQuadruple(p)
        }
        else -> {
            // Calendar sheet dragging state
            val draggingState = index as Int
            val presenter = primary as FragmentBookingsList
            // dayJob is cleared on every sheet state, including values that match no branch below.
            presenter.dayJob.value.set(null)
            when (draggingState) {
                1 -> {
                    // heightAdjusted keeps a repeated state 1 from reconfiguring the calendar a
                    // second time; the month layout is restored only after state 3 set the flag.
                    if (presenter.heightAdjusted) {
                        val binding = tertiary as CalendarFragmentBinding
                        binding.emptyText.visibility = View.VISIBLE
                        presenter.heightAdjusted = false
                        presenter.configureCalendar(
                            binding.calendarView,
                            isWeekMode = false,
                        )
                    }
                }
                // Switches the calendar to week mode, hides emptyText and turns on nested
                // scrolling for the header list.
                3 -> {
                    val binding = tertiary as CalendarFragmentBinding
                    binding.emptyText.visibility = View.GONE
                    (secondary as CalendarFragmentBinding).headerView.list.isNestedScrollingEnabled = true
                    presenter.heightAdjusted = true
                    presenter.configureCalendar(
                        binding.calendarView,
                        isWeekMode = true,
                    )
                }
                // Resets the flag and turns nested scrolling off, but unlike state 1 leaves the
                // calendar's mode as it is.
                4 -> {
                    (tertiary as CalendarFragmentBinding).emptyText.visibility = View.VISIBLE
                    presenter.heightAdjusted = false
                    (secondary as CalendarFragmentBinding).headerView.list.isNestedScrollingEnabled = false
                }
            }
        }
        }
    }

    /**
     * Case 6 reads the floor from a search-result state and every other caseId (8 when called from
     * accept) reads it from a floor-plan state. Both clear norteVexLoader first, then either open
     * self-certification for the desk in secondary when the status is NotCertified, or submit the
     * booking directly.
     */
    fun handleCertification(status: SelfCertificationStatusData) {
        when (caseId) {
            6 -> {
                val presenter = primary as AndroidMainPresenter
                presenter.norteVexLoader.set(null)
                if (status.status == SelfCertificationStatus.NotCertified) {
                    presenter.showSelfCertification(
                        desk = secondary as Desk,
                        floor = (tertiary as BookDeskSearchResultViewState).floor,
                    )
                } else {
                    presenter.submitNearbyBooking()
                }
            }
            else -> {
                val presenter = primary as AndroidMainPresenter
                presenter.norteVexLoader.set(null)
                if (status.status == SelfCertificationStatus.NotCertified) {
                    presenter.showSelfCertification(
                        desk = secondary as Desk,
                        floor = (tertiary as SeeWhoIsInFloorPlanViewState).selectedFloor,
                    )
                } else {
                    presenter.submitNearbyBooking()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun handleBookingQuadruple(
        p: Quadruple<String, String, Boolean, List<BookingInfo>>,
    ) {
        // response and googleAnalyticsEventsValue arrive as strings and are parsed with toInt. A
        // non-numeric value throws after the loader is cleared and the dialog dismissed, but
        // before the navigation stack changes.
        val (response, googleAnalyticsEventsValue, isCheckInEnabled, desks) = p
        val presenter = primary as AndroidMainPresenter
        // Case 4 finishes a booking made from a nearby-colleague screen, case 5 one made from a
        // floor plan, and any other caseId (7 from accept) one made from the new-bookings screen.
        // Each clears the loader, dismisses progress, requests a review, trims the stack,
        // refreshes status and pushes a confirmation.
        when (caseId) {
            4 -> {
                presenter.deskBookingLoader.set(null)
                presenter.view?.let {
                    (it as MainActivity).dismissProgressDialog()
                }
                presenter.view?.let {
                    (it as MainActivity).requestReview(
                        response.toInt(),
                        googleAnalyticsEventsValue.toInt(),
                    )
                }
                val viewState = secondary as BookDeskNearByColleagueViewState
                // Slot dates are compared with today's date from the threeten library, and every
                // slot must be a LocalDateSlot or the cast throws. This is computed before
                // deskBooked completes.
                val isTodayBooking = viewState.selectedSlots.any {
                    (it as LocalDateSlot).date == org.threeten.bp.LocalDate.now()
                }
                viewState.deskBooked.onComplete()
                // Each pop happens only if the top matches, so the checks work in this fixed
                // order. With [NewBookings, SendInvites, BookDeskNearByColleague] on top, the
                // nearby and invite states are popped, the two NorteVex checks are skipped and
                // NewBookings is completed and popped. A SendInvites state lying below a
                // NorteVexAccept state would stay.
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is BookDeskNearByColleagueViewState
                ) {
                    presenter.navigationStack.pop() as BookDeskNearByColleagueViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is SendInvitesMainViewState
                ) {
                    presenter.navigationStack.pop() as SendInvitesMainViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is NorteVexAcceptViewState
                ) {
                    presenter.navigationStack.pop() as NorteVexAcceptViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is ShowNorteVexFloorPlanViewState
                ) {
                    presenter.navigationStack.pop() as ShowNorteVexFloorPlanViewState
                }
                val newBookingsViewState = when {
                    presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is NewBookingsViewState ->
                        presenter.navigationStack.peek() as NewBookingsViewState
                    else -> null
                }
                // The bookingViewed subject is completed before its state is popped, and the peek
                // returns the same object that was just checked.
                newBookingsViewState?.let {
                    it.bookingViewed.onComplete()
                    if (presenter.navigationStack.isNotEmpty() &&
                        presenter.navigationStack.peek() is NewBookingsViewState
                    ) {
                        presenter.navigationStack.pop() as NewBookingsViewState
                    }
                }
                // With check-in enabled and at least one booked desk, the selected date is reset;
                // otherwise only the current status is refreshed.
                if (isCheckInEnabled && desks.isNotEmpty()) {
                    presenter.updateSelectedDate(null)
                } else {
                    presenter.refreshCurrentStatus()
                }
                // hasToday is true only when a slot is today, the booking is for the user (user
                // equals SampleData.emptyColleague) and check-in is enabled.
                presenter.navigationStack.push(
                    BookingConfirmationViewState(
                        tag = "booking_confirmation",
                        wsType = viewState.floor.group.wsType.name,
                        workSpace = viewState.selectedDesk.name,
                        location = viewState.floor.group.wsType.location.name,
                        floor = viewState.floor.name,
                        selectedSlots = tertiary as List<TimeSlotViewState>,
                        hasToday = isTodayBooking &&
                            viewState.user == SampleData.emptyColleague &&
                            isCheckInEnabled,
                        group = viewState.floor.group.name,
                        colleague = viewState.user,
                        isBookAlternateDesk = viewState.isBookAlternateDesk,
                    ),
                )
                presenter.showViewState(presenter.navigationStack.peek())
            }
            5 -> {
                presenter.deskBookingLoader.set(null)
                presenter.view?.let {
                    (it as MainActivity).dismissProgressDialog()
                }
                presenter.view?.let {
                    (it as MainActivity).requestReview(
                        response.toInt(),
                        googleAnalyticsEventsValue.toInt(),
                    )
                }
                // Same sequence as case 4, except that the first pop looks for a search-result
                // state instead of a nearby-colleague state.
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is BookDeskSearchResultViewState
                ) {
                    presenter.navigationStack.pop() as BookDeskSearchResultViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is SendInvitesMainViewState
                ) {
                    presenter.navigationStack.pop() as SendInvitesMainViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is NorteVexAcceptViewState
                ) {
                    presenter.navigationStack.pop() as NorteVexAcceptViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is ShowNorteVexFloorPlanViewState
                ) {
                    presenter.navigationStack.pop() as ShowNorteVexFloorPlanViewState
                }
                val newBookingsViewState = when {
                    presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is NewBookingsViewState ->
                        presenter.navigationStack.peek() as NewBookingsViewState
                    else -> null
                }
                newBookingsViewState?.let {
                    it.bookingViewed.onComplete()
                    if (presenter.navigationStack.isNotEmpty() &&
                        presenter.navigationStack.peek() is NewBookingsViewState
                    ) {
                        presenter.navigationStack.pop() as NewBookingsViewState
                    }
                }
                if (isCheckInEnabled && desks.isNotEmpty()) {
                    presenter.updateSelectedDate(null)
                } else {
                    presenter.refreshCurrentStatus()
                }
                // The floor-plan state is read from secondary after the pops, and hasToday is
                // always true on this path.
                val viewState = secondary as SeeWhoIsInFloorPlanViewState
                presenter.navigationStack.push(
                    BookingConfirmationViewState(
                        tag = "booking_confirmation",
                        wsType = viewState.selectedFloor.group.wsType.name,
                        workSpace = viewState.selectedDesk.name,
                        location = viewState.selectedFloor.group.wsType.location.name,
                        floor = viewState.selectedFloor.name,
                        selectedSlots = tertiary as List<TimeSlotViewState>,
                        hasToday = true,
                        group = viewState.selectedFloor.group.name,
                        isBookAlternateDesk = false,
                    ),
                )
                presenter.showViewState(presenter.navigationStack.peek())
            }
            else -> {
                presenter.deskBookingLoader.set(null)
                presenter.view?.let {
                    (it as MainActivity).dismissProgressDialog()
                }
                presenter.view?.let {
                    (it as MainActivity).requestReview(
                        response.toInt(),
                        googleAnalyticsEventsValue.toInt(),
                    )
                }
                // Same pop order as case 5, ending with the new-bookings state if it is on top.
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is BookDeskSearchResultViewState
                ) {
                    presenter.navigationStack.pop() as BookDeskSearchResultViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is SendInvitesMainViewState
                ) {
                    presenter.navigationStack.pop() as SendInvitesMainViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is NorteVexAcceptViewState
                ) {
                    presenter.navigationStack.pop() as NorteVexAcceptViewState
                }
                if (presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is ShowNorteVexFloorPlanViewState
                ) {
                    presenter.navigationStack.pop() as ShowNorteVexFloorPlanViewState
                }
                val newBookingsViewState = when {
                    presenter.navigationStack.isNotEmpty() &&
                    presenter.navigationStack.peek() is NewBookingsViewState ->
                        presenter.navigationStack.peek() as NewBookingsViewState
                    else -> null
                }
                newBookingsViewState?.let {
                    it.bookingViewed.onComplete()
                    if (presenter.navigationStack.isNotEmpty() &&
                        presenter.navigationStack.peek() is NewBookingsViewState
                    ) {
                        presenter.navigationStack.pop() as NewBookingsViewState
                    }
                }
                if (isCheckInEnabled && desks.isNotEmpty()) {
                    presenter.updateSelectedDate(null)
                } else {
                    presenter.refreshCurrentStatus()
                }
                val viewState = secondary as NewBookingsViewState
                // Same today check as case 4, but here it runs after the stack has been trimmed.
                val isTodayBooking = viewState.selectedSlots.any {
                    (it as LocalDateSlot).date == org.threeten.bp.LocalDate.now()
                }
                // The workspace name comes from the first booked desk, or an empty string if desks
                // is empty. The floor name falls back to the selected floor's name.
                presenter.navigationStack.push(
                    BookingConfirmationViewState(
                        tag = "booking_confirmation",
                        wsType = viewState.selectedFloor.group.wsType.name,
                        workSpace = desks.firstOrNull()?.booking?.deskName ?: "",
                        location = viewState.selectedFloor.group.wsType.location.name,
                        floor = desks.firstOrNull()?.booking?.floorName ?: viewState.selectedFloor.name,
                        selectedSlots = tertiary as List<TimeSlotViewState>,
                        hasToday = isTodayBooking &&
                            isCheckInEnabled,
                        group = viewState.selectedFloor.group.name,
                        isBookAlternateDesk = false,
                    ),
                )
                presenter.showViewState(presenter.navigationStack.peek())
            }
        }
    }
}
