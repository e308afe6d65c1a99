/*
 * Presents the find-a-colleague flow: a stack of screen states decides which child fragment the
 * host fragment shows, and attaching a view redraws the top state and starts the recent-colleague
 * stream. renderState branches on the state type. For the colleague, search, calendar and bookings
 * screens it reuses or adds the fragment under its tag and removes the other tagged screens. For
 * the two desk states it hands the work to a BookingActions listener and reacts to the returned
 * completable. loadDeskBookings books the first pending item of a bookings state off the main
 * thread. Subscriptions are kept in separate holders over the presenter's and the view's
 * disposable containers, so each kind is held apart.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Context
import android.os.Bundle

import app.dispatch.CallbackDispatcher as BookingCallback
import app.ui.state.ColleagueActionType
import app.ui.state.PresenterHolder
import app.ui.state.ScreenMarker
import app.ui.state.ViewState
import app.colleague.FindColleaguesViewState
import app.desk.floorplan.BookingSummaries
import app.booking2.ServiceModule
import app.model.GroupSettingsWithRestrictions as BookingRules
import app.model.LocalDateSlot as DateSlot
import app.model.SampleData as Placeholders
import app.model.Desk
import mvp.BasePresenter
import app.booking.RecordEmitter
import app.booking.TeamRepository
import rx.DisposableHolder
import app.support.CommonUtils
import transactions.FragmentTransactions
import utils.FragmentUtils

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Period
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueBookings
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

import java.util.Stack

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZoneId

/**
 * Keeps the screen stack across view attachments; the view is read only through BasePresenter's
 * nullable view property, so nothing is drawn between detach and attach.
 */
class AndroidFindColleaguePresenter(
    val context: Context,
    injectorProvider: ServiceModule
) : BasePresenter<ColleagueActionType>(), PresenterHolder {

    val stateObservable: Observable<Any> = injectorProvider.sessionObservable()
    /**
     * colleagueRepository feeds the recent-colleague stream started in attachView, and
     * bookingRepository creates the bookings in loadDeskBookings.
     */
    val colleagueRepository: TeamRepository = injectorProvider.createSettingsRepository()
    val bookingRepository = injectorProvider.createPreferencesStore()
    /**
     * Screen states in navigation order, with the top being the screen on display; attachView
     * redraws it, and updateColleague rewrites entries and may pop the top.
     */
    val viewStack = Stack<ScreenMarker>()

    /**
     * Each kind of subscription gets its own holder; actionDisposables sits on viewDisposables,
     * and every other holder here sits on the presenter's disposables container.
     */
    val leaseDisposables = DisposableHolder(disposables)
    val actionDisposables = DisposableHolder(viewDisposables)
    val subscriptions = DisposableHolder(disposables)

    val bookingDisposables = DisposableHolder(disposables)
    val sideDisposables = DisposableHolder(disposables)
    val optionDisposables = DisposableHolder(disposables)
    /** The colleague's bookings search (FindColleagueClickListener); a new search ends the last. */
    val searchDisposables = DisposableHolder(disposables)

    /** The stack and its rendering under the names the result handlers use. */
    val viewStates: Stack<ScreenMarker> get() = viewStack

    /**
     * Throws ClassCastException for a ViewState that is not also a ScreenMarker.
     */
    fun render(state: ViewState) = renderState(state as ScreenMarker)

    // Builds the calendar settings, falling back to the system settings when the default rules are given.
    fun createCalendarSettings(rules: BookingRules, settings: SystemSettings): CalendarSettings {
        val calendarSettings: CalendarSettings
        // Rules are compared by equality, so any rules equal to emptyPeriodSettings take the
        // system-settings branch.
        if (rules == Placeholders.emptyPeriodSettings) {
            // With no advance weeks the window is counted in days, otherwise in weeks:
            // advanceWeeks 0 gives Day with length 7, and advanceWeeks 3 gives Week with length 3.
            val period = if (settings.advanceWeeks == 0) Period.Day else Period.Week
            val length: Long = if (period == Period.Week) {
                settings.advanceWeeks.toLong()
            } else {
                ((if (settings.advanceWeeks != 0) settings.advanceWeeks else 1) * 7).toLong()
            }
            // Restriction is off in this branch, and maxBookingDays fills both the minimum and the
            // maximum day-limit arguments.
            calendarSettings = CalendarSettings(
                period,
                length,
                settings.weekendsEnabled,
                settings.bookingPeriod,
                settings.halfDayEnabled,
                false,
                settings.advanceWeeks,
                settings.maxBookingDays,
                settings.maxBookingDays
            )
        } else {
            val period = rules.period
            // The group rules decide period, length, half days, restriction and day limits, and
            // only the booking period still comes from the system settings; weekends count as
            // enabled whenever the period is Day, whatever rules.weekendsEnabled says.
            calendarSettings = CalendarSettings(
                period,
                rules.bookingLength,
                period == Period.Day || rules.weekendsEnabled,
                settings.bookingPeriod,
                rules.halfDayEnabled,
                rules.restricted,
                rules.advanceWeeks,
                rules.minBookingDays,
                rules.maxBookingDays
            )
        }
        return calendarSettings
    }

    /** The calendar settings of the booking restrictions, as the date picker takes them. */
    fun resolveBookingRestrictions(rules: BookingRules, settings: SystemSettings) = createCalendarSettings(rules, settings)

    override fun attachView(view: ColleagueActionType) {
        super.attachView(view)

        // Restores the last screen when a view is attached again; with an empty stack nothing is
        // drawn until a state is shown.
        if (viewStack.isNotEmpty()) {
            val screenMarker = viewStack.peek()
            renderState(screenMarker)
        }

        val repository = colleagueRepository
        // Each emission of the data source becomes a RecordEmitter stream with first argument 0;
        // the subscribeOn nearest the source wins, so the subscription runs on
        // repository.scheduler and the later io() call does not move it.
        val observable = repository.dataSource.observe()
            .flatMap { Observable.create(RecordEmitter(0, repository, it)) }
            .subscribeOn(repository.scheduler)
        // Mapped lists reach FindColleagueHandler with code 0 and errors reach it with code 1,
        // both on the main thread.
        val disposable = observable
            .map(ColleaguesToListMapper.INSTANCE)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FindColleagueHandler(this, 0), FindColleagueHandler(this, 1))
        // Tied to disposables, so the recent-colleague stream lives as long as the
        // presenter, not the view.
        subscriptions.replace(disposable)
    }

    // Books the first pending booking of the state while it is active and the device is online.
    fun loadDeskBookings(state: ColleagueBookingsState) {
        // Returns early once the state's holder is disposed or the context check fails, so a
        // cancelled state starts no further request.
        if (state.disposables.isDisposed() || !com.bumptech.glide.c_2.l(context)) {
            return
        }
        val pendingItems = state.pendingItems
        if (pendingItems.isNotEmpty()) {
            // Only the first pending item is booked per call; loadNextBooking runs this again for
            // the state.
            val booking = pendingItems.first
            val slots = BookingUtils.buildBookingEntriesNoTeamDays(listOf(booking), false, false, booking.floor.group.wsType)
            val floor = booking.floor
            // Each slot date is sent as the start of that day in the device's default zone,
            // converted to a java.util.Date; the desk argument takes the floor number.
            val single = bookingRepository.createBooking(
                Placeholders.emptyColleague,
                floor.group.wsType.location.id,
                floor.group.id,
                floor.id,
                booking.wsTypeId,
                slots.map { DateTimeUtils.toDate(it.date.atStartOfDay(ZoneId.systemDefault()).toInstant()) },
                emptyList(),
                deskId = floor.floorNum
            )
            // Errors from the request are turned into an empty list, so BookingCallback with code
            // 5 receives that list on the main thread.
            val subscribed = single.onErrorReturnItem(emptyList<Any>())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver(BookingCallback(5, state, booking, slots, this), ErrorLogger)
            observed.subscribe(observer)
            // Kept in the state's own holder, so disposing that holder cancels the request and
            // makes the check at the top refuse later calls.
            state.disposables.replace(observer)
        }
    }

    /** The next pending booking of the state is looked up once the last one's desks arrived. */
    fun loadNextBooking(state: ColleagueBookingsState) = loadDeskBookings(state)

    /**
     * Sets the chosen colleague on the ColleagueViewState nearest the top and returns to it. For
     * example, with the stack [colleague screen, search screen], the copy replaces the first
     * entry, the search screen is popped and the copy is rendered. Without any ColleagueViewState
     * the call does nothing.
     */
    fun updateColleague(colleague: Colleague) {
        // Last colleague view state on the stack together with its index.
        val entry = if (viewStack.isNotEmpty()) {
            val index = viewStack.indexOfLast { it is ColleagueViewState }
            if (index >= 0) index to (viewStack[index] as ColleagueViewState) else null
        } else {
            null
        }
        if (entry != null) {
            val (index, state) = entry
            viewStack[index] = state.copy(selectedColleague = colleague)
            if (viewStack.isNotEmpty() && viewStack.peek() is FindColleaguesViewState) {
                viewStack.pop() as FindColleaguesViewState
            }
            // If other states sit above the updated entry, the top one is rendered, which is not
            // necessarily the updated entry.
            renderState(viewStack.peek())
        }
    }

    /** Shows a state that the screens pushed on the stack. */
    fun showViewState(state: ScreenMarker) = renderState(state)

    /**
     * For the colleague, search, calendar and bookings states, each branch sets the title and
     * either updates the fragment found under its tag or adds a new one with fade animations. It
     * then removes the other tags in FragmentTags.all, so one of these child screens stays. Back
     * navigation is off only for ColleagueViewState.
     */
    fun renderState(state: ScreenMarker) {
        val currentView = view ?: return
        if (state is ColleagueViewState) {
            val title = context.getString(R.string.app_label)
            // The attached view must be a FragmentFindColleague; any other view fails this cast.
            val fragment = currentView as FragmentFindColleague
            fragment.setActivityTitle(title)
            val selectedColleague = state.selectedColleague
            val recentColleagues = state.recentColleagues
            val whenDate = state.selectedDates
            // A fragment of another type under this tag counts as missing, so a new one is added
            // under the same tag.
            val options = fragment.childFragmentManager.findFragmentByTag("colleagues_options") as? FragmentFindColleagueOptions
            if (options != null) {
                options.showColleague(selectedColleague, whenDate, recentColleagues)
            } else {
                val newOptions = FragmentFindColleagueOptions()
                newOptions.showColleague(selectedColleague, whenDate, recentColleagues)
                val childFragmentManager = fragment.childFragmentManager
                val transaction = FragmentTransactions.beginAnimated(
                    childFragmentManager, childFragmentManager,
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                transaction.add(android.R.id.content, newOptions, "colleagues_options")
                transaction.commit()
            }
            FragmentUtils.removeFragments(fragment.childFragmentManager, FragmentTags.all - "colleagues_options")
            fragment.setBackNavigationEnabled(false)
        } else if (state is FindColleaguesViewState) {
            val title = context.getString(R.string.app_label)
            val fragment = currentView as FragmentFindColleague
            fragment.setActivityTitle(title)
            if (fragment.childFragmentManager.findFragmentByTag("fragment_find_colleagues") == null) {
                val childFragmentManager = fragment.childFragmentManager
                val transaction = FragmentTransactions.beginAnimated(
                    childFragmentManager, childFragmentManager,
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                transaction.add(android.R.id.content, FragmentFindColleagues(), "fragment_find_colleagues")
                transaction.commit()
            }
            FragmentUtils.removeFragments(fragment.childFragmentManager, FragmentTags.all - "fragment_find_colleagues")
            fragment.setBackNavigationEnabled(true)
        } else if (state is CalendarViewState) {
            val title = context.getString(R.string.title_datepicker)
            val fragment = currentView as FragmentFindColleague
            fragment.setActivityTitle(title)
            val start = state.start
            // Weeks always start on Monday here, and every selected date becomes an all-day slot;
            // the placeholder colleague, country, location, group, floor and resource values fill
            // the remaining arguments.
            val weekStart = DayOfWeek.MONDAY
            val end = state.end
            val selectedDates = state.selectedDates
            val weekEndDays = state.weekEndDays
            val calendar = fragment.childFragmentManager.findFragmentByTag("fragment_dates_selection") as? FragmentCalendar
            val areWeekEndsIncluded = state.areWeekEndsIncluded
            if (calendar != null) {
                val emptyGroup = Placeholders.emptyGroup
                val emptyFloor = Placeholders.emptyFloor
                calendar.setup(
                    start, end, weekStart, areWeekEndsIncluded, Placeholders.emptyResourceReservation,
                    selectedDates.map { DateSlot(it, BookingType.AllDay) },
                    emptySet(), emptyList(), weekEndDays,
                    Placeholders.emptyColleague, Placeholders.emptyCountry, Placeholders.emptyLocation,
                    listOf(emptyGroup), listOf(emptyFloor), Placeholders.emptyResourceType,
                    emptyGroup, emptyFloor
                )
            } else {
                val childFragmentManager = fragment.childFragmentManager
                val transaction = FragmentTransactions.beginAnimated(
                    childFragmentManager, childFragmentManager,
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                val newCalendar = FragmentCalendar()
                val bundle = Bundle()
                // The new calendar gets an empty title argument.
                bundle.putCharSequence("arg_title", "")
                newCalendar.arguments = bundle
                val emptyGroup = Placeholders.emptyGroup
                val emptyFloor = Placeholders.emptyFloor
                newCalendar.setup(
                    start, end, weekStart, areWeekEndsIncluded, Placeholders.emptyResourceReservation,
                    selectedDates.map { DateSlot(it, BookingType.AllDay) },
                    emptySet(), emptyList(), weekEndDays,
                    Placeholders.emptyColleague, Placeholders.emptyCountry, Placeholders.emptyLocation,
                    listOf(emptyGroup), listOf(emptyFloor), Placeholders.emptyResourceType,
                    emptyGroup, emptyFloor
                )
                transaction.add(android.R.id.content, newCalendar, "fragment_dates_selection")
                transaction.commit()
            }
            FragmentUtils.removeFragments(fragment.childFragmentManager, FragmentTags.all - "fragment_dates_selection")
            fragment.setBackNavigationEnabled(true)
        } else if (state is ColleagueBookingsState) {
            // If any office record has Unknown attendance, only a dialog naming the colleague is
            // shown, and the bookings list is not drawn or updated.
            val unknownAttendanceType =
                state.userOfficeRecords.find { it.attendanceType == AttendanceType.Unknown }
            val colleague = state.colleague

            if (unknownAttendanceType != null) {
                val errorTitle = colleague.name
                val fragment = currentView as FragmentFindColleague
                // The tag check keeps repeated renders, such as the one on re-attach, from
                // stacking a second dialog.
                if (fragment.childFragmentManager.findFragmentByTag("fragment_unknown_status") != null) {
                    return
                }
                val childFragmentManager = fragment.childFragmentManager
                FragmentUtils.showSimpleDialog(
                    childFragmentManager,
                    fragment.getString(R.string.app_name),
                    fragment.getString(R.string.text_unknown_status, errorTitle),
                    fragment.getString(R.string.button_text_ok),
                    "fragment_unknown_status"
                )
                return
            }
            val title = context.getString(R.string.message_colleague_bookings_title, colleague.name)
            val fragment = currentView as FragmentFindColleague
            fragment.setActivityTitle(title)
            // The existing bookings fragment is refreshed in place with the map's values, the
            // office records and the date range.
            val bookings = state.bookings.values
            val userOfficeRecords = state.userOfficeRecords
            val start = state.start
            val end = state.end
            val bookingsFragment =
                fragment.childFragmentManager.findFragmentByTag("colleagues_bookings") as? FragmentColleagueBookings
            if (bookingsFragment != null) {
                bookingsFragment.setBookings(bookings, userOfficeRecords, start, end)
            } else {
                val newBookingsFragment = FragmentColleagueBookings()
                newBookingsFragment.setBookings(bookings, userOfficeRecords, start, end)
                val childFragmentManager = fragment.childFragmentManager
                val transaction = FragmentTransactions.beginAnimated(
                    childFragmentManager, childFragmentManager,
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                transaction.add(android.R.id.content, newBookingsFragment, "colleagues_bookings")
                transaction.commit()
            }
            FragmentUtils.removeFragments(fragment.childFragmentManager, FragmentTags.all - "colleagues_bookings")
            fragment.setBackNavigationEnabled(true)
            return
        } else if (state is ViewAndBookViewState) {
            val title = context.getString(R.string.message_book_this_desk, state.colleague.name)
            val fragment = currentView as FragmentFindColleague
            fragment.setActivityTitle(title)
            fragment.setBackNavigationEnabled(true)
            // The slots are summarised into text and, together with the desks, passed to the
            // BookingActions listener found for the fragment.
            val dataReps = state.foundDesks
            val summary = BookingSummaries.summarizeTimeSlots(context, dataReps.slots as Collection<DateSlot>)
            val desks = dataReps.desks as List<Desk>
            val slots = dataReps.slots.toList()
            // When no BookingActions listener is found, the completable from
            // CommonUtils.notImplementedCompletable is used instead.
            val actions = FragmentUtils.findListener(fragment, BookingActions::class)
            val completable = actions?.startBookingNearColleague(
                state.colleague,
                state.colleagueDesk,
                state.floor,
                state.floorPlan,
                title,
                summary,
                desks,
                slots,
                false
            ) ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
            val observed = completable.observeOn(AndroidSchedulers.mainThread())
            // CallbackCompletableObserver takes the error consumer first, so errors go to
            // FindColleagueHandler with code 5 and completion runs StackPopAction2 with code 1.
            val observer = CallbackCompletableObserver(FindColleagueHandler(this, 5), StackPopAction2(this, 1))
            observed.subscribe(observer)
            // Held by viewDisposables rather than disposables.
            actionDisposables.replace(observer)
        } else if (state is ViewOnlyViewState) {
            val title = context.getString(R.string.button_text_view_booking)
            val fragment = currentView as FragmentFindColleague
            fragment.setActivityTitle(title)
            fragment.setBackNavigationEnabled(true)
            val actions = FragmentUtils.findListener(fragment, BookingActions::class)
            val completable = actions?.updateBooking(state.colleague, state.booking, state.floorPlan)
                ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
            val observed = completable.observeOn(AndroidSchedulers.mainThread())
            // Same wiring as the desk-booking branch, with codes 6 and 2, and also kept in
            // actionDisposables.
            val observer = CallbackCompletableObserver(FindColleagueHandler(this, 6), StackPopAction2(this, 2))
            observed.subscribe(observer)
            actionDisposables.replace(observer)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
