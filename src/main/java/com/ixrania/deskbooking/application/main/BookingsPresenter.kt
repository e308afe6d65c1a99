/*
 * Drives the bookings screen by keeping a stack of ScreenMarker states and drawing a chosen state
 * onto a FragmentBookings view. Drawing either swaps the view's child fragments (bookings list,
 * booking pager, empty placeholder) or starts an Rx request for an action such as deleting,
 * releasing, checking in or answering a team day. attachView seeds the stack, then subscribes
 * date-driven chains whose results come back through mapper and updater objects, plus a team-day
 * stream that patches the topmost BookingsViewState. Actions run in lazily built DisposableHolder
 * slots, and a pending slot makes the attendance and refresh actions ignore repeated calls.
 * handleError, also reachable through the companion's showError, turns an exception type into a
 * snackbar message, and while no view is attached rendering and error display do nothing.
 */
package com.ixrania.deskbooking.application.main

import app.booking.RoomMapper
import app.model.WSType
import app.ui.state.FilterOption
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils

import app.booking.TeamRepository
import app.booking.CountryRepository2
import app.booking.CountryRepository
import app.booking.LocalStorageRepository
import app.booking.SystemSettingsRepository
import analytics.logError
import app.booking2.Injector
import app.dispatch3.ActionDispatcher
import app.booking2.ServiceModule
import app.booking2.ViewStateSupplier
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import app.model.Booking
import app.model.Defaults
import app.model.NorteVexRecords
import app.model.RoomBooking
import app.model.SampleData
import app.session.BookingRepository
import app.session.ServiceLocator
import app.support.CommonUtils
import app.ui.state.BookingPresenter
import app.ui.state.ScreenEvent
import app.ui.state.ScreenMarker

import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.location
import com.ixrania.condeco.domain.settings
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.fragments.FragmentDeleteBookingDialog

import utils.FragmentFinder
import rx.DisposableHolder
import dialogue.DialogueHost
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import schedulers.MainScheduler
import mvp.MvpView
import mvp.BasePresenter
import schedulers.AppSchedulers
import transactions.FragmentTransactions
import utils.FragmentUtils

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Presents to a ScreenEvent view through BasePresenter. Most view work casts that view to
 * FragmentBookings, so attaching any other ScreenEvent makes those casts throw ClassCastException.
 * context supplies the strings for titles and errors.
 */
class BookingsPresenter(val context: Context, injector: ServiceModule) : BasePresenter<ScreenEvent>(), BookingPresenter {
    /**
     * The constructor's ServiceModule is kept under the Injector type, and searchWorkspaces reads
     * its roomRepository.
     */
    val injector: Injector = injector
    /**
     * Created on first access and kept for the presenter's lifetime, so states survive a detach
     * and reattach. attachView seeds it only when it is empty.
     */
    val viewStateStackLazy: Lazy<*> = lazy { Stack<ScreenMarker>() }
    /**
     * Each lazy below hands this presenter and an index to BookingsLazyInit, which builds the
     * object for that slot on first access. They are typed Lazy<*>, so the typed getters further
     * down cast the value and throw ClassCastException if the built object has another type.
     */
    val bookingDisposablesLazy: Lazy<*> = lazy(BookingsLazyInit(this, 8))
    val roomDisposablesLazy: Lazy<*> = lazy(BookingsLazyInit(this, 9))
    val actionDisposablesLazy: Lazy<*> = lazy(BookingsLazyInit(this, 10))
    val bookingsLoaderLazy: Lazy<*> = lazy(BookingsLazyInit(this, 11))
    val roomsLoaderLazy: Lazy<*> = lazy(BookingsLazyInit(this, 12))
    val statusDisposablesLazy: Lazy<*> = lazy(BookingsLazyInit(this, 13))
    val guardDisposablesLazy: Lazy<*> = lazy(BookingsLazyInit(this, 14))
    val bookingRepositoryLazy: Lazy<*> = lazy(BookingsLazyInit(this, 15))
    val serviceHolderLazy: Lazy<*> = lazy(BookingsLazyInit(this, 16))
    val calendarServiceLazy: Lazy<*> = lazy(BookingsLazyInit(this, 0))
    val dateObservableLazy: Lazy<*> = lazy(BookingsLazyInit(this, 1))
    val attendanceStreamLazy: Lazy<*> = lazy(BookingsLazyInit(this, 2))
    val norteVexStreamLazy: Lazy<*> = lazy(BookingsLazyInit(this, 3))
    val settingsStreamLazy: Lazy<*> = lazy(BookingsLazyInit(this, 4))
    val locationStreamLazy: Lazy<*> = lazy(BookingsLazyInit(this, 5))
    val floorPlanStreamLazy: Lazy<*> = lazy(BookingsLazyInit(this, 6))
    val colleaguesStreamLazy: Lazy<*> = lazy(BookingsLazyInit(this, 7))
    /**
     * Built eagerly over the base presenter's disposables rather than lazily. ensureBookingCurrent
     * adds its refresh here, and bookingActionDisposables exposes this same holder.
     */
    val refreshDisposables = DisposableHolder(disposables)

    /** The stored team days last heard, kept for a bookings state pushed after them. */
    var norteVexRecords: List<NorteVexRecords> = emptyList()

    /**
     * Each typed getter reads .value, so the first read builds the holder or service through
     * BookingsLazyInit and later reads return that same instance.
     */
    val bookingDisposables: DisposableHolder
        get() = bookingDisposablesLazy.value as DisposableHolder

    /**
     * Serialises attendance saves. renderState adds the saveUserOfficeBookings request here, and
     * updateAttendance and markPresentInOffice return early while it is pending.
     */
    val actionDisposables: DisposableHolder
        get() = actionDisposablesLazy.value as DisposableHolder

    val bookingRepository: BookingRepository
        get() = bookingRepositoryLazy.value as BookingRepository

    /**
     * Holds the desk confirmation and team-day floor plan requests. renderState checks this
     * holder's status before starting them: isDisposed for the view-only state and isActive for
     * the team-day detail.
     */
    val roomDisposables: DisposableHolder
        get() = roomDisposablesLazy.value as DisposableHolder

    val statusDisposables: DisposableHolder
        get() = statusDisposablesLazy.value as DisposableHolder

    /**
     * Guards pull-to-refresh: the EmptyEvent branch of renderState returns while a request in this
     * holder is pending.
     */
    val guardDisposables: DisposableHolder
        get() = guardDisposablesLazy.value as DisposableHolder

    /**
     * The cast is unchecked, so an element of another type would only fail when it is read as a
     * ScreenMarker.
     */
    @Suppress("UNCHECKED_CAST")
    val viewStateStack: Stack<ScreenMarker>
        get() = viewStateStackLazy.value as Stack<ScreenMarker>

    /**
     * Three attachView chains subscribe to this Observable, so whatever it emits drives each of
     * them separately.
     */
    @Suppress("UNCHECKED_CAST")
    val dateObservable: Observable<Any>
        get() = dateObservableLazy.value as Observable<Any>

    /**
     * Also returned by teamSource. attachView observes its team days from the start of today.
     */
    val calendarService: TeamRepository
        get() = calendarServiceLazy.value as TeamRepository

    /** The settings repository that holds the user's team and day records. */
    fun teamSource(): TeamRepository = calendarService

    /**
     * Returns the same lazily built instance as the bookingRepository property.
     */
    fun repository(): BookingRepository = bookingRepository

    /** The stored workspaces of [type] (RoomMapper kind 1) as a filter option. */
    fun searchWorkspaces(type: WSType): Single<FilterOption> {
        // Takes the first value the room database emits; if the stream completes empty,
        // firstOrError fails with NoSuchElementException. RoomMapper with kind 1 turns that value
        // into rooms, and a room is kept when its wsTypeId as text equals type.id, e.g. wsTypeId 4
        // matches id "4" but not "04". The work subscribes on the repository's own scheduler.
        val roomRepository = injector.roomRepository()
        return roomRepository.database.open().firstOrError()
            .map(RoomMapper(roomRepository, 1))
            .map { rooms -> FilterOption(type, rooms.filter { it.wsTypeId.toString() == type.id }) }
            .subscribeOn(roomRepository.scheduler)
    }

    /**
     * detachView clears this locator's tokenStore.
     */
    val serviceHolder: ServiceLocator
        get() = serviceHolderLazy.value as ServiceLocator

    /** The stack and its rendering under the names BookingsCallback reads. */
    val viewStates: Stack<ScreenMarker>
        get() = viewStateStack

    /**
     * Returns the same stack object as the viewStateStack property, not a copy, so a caller's
     * pushes change what renderState and the attendance methods see.
     */
    fun viewStates(): Stack<ScreenMarker> = viewStateStack

    /**
     * Renders the given state without pushing it onto the stack.
     */
    fun render(state: ScreenMarker) = renderState(state)

    /**
     * The slots BookingsCallback clears: the team day and booking loads run in bookingDisposables,
     * the desk confirmations in roomDisposables, the refresh and booking actions in
     * refreshDisposables; the country and floor plan choices take the two loader slots.
     */
    val norteVexDisposables: DisposableHolder
        get() = bookingDisposables

    /**
     * Same holder as roomDisposables, so disposing it under this name also decides whether
     * renderState starts desk confirmations.
     */
    val detailDisposables: DisposableHolder
        get() = roomDisposables

    /**
     * Same holder as refreshDisposables, which ensureBookingCurrent fills.
     */
    val bookingActionDisposables: DisposableHolder
        get() = refreshDisposables

    /**
     * Exposes the Lazy itself rather than its value, so a caller can test isInitialized() before
     * the holder is built. The cast to Lazy<DisposableHolder> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    val teamDisposables: Lazy<DisposableHolder>
        get() = bookingsLoaderLazy as Lazy<DisposableHolder>

    /**
     * Same arrangement as teamDisposables, over the rooms loader slot.
     */
    @Suppress("UNCHECKED_CAST")
    val floorPlanDisposables: Lazy<DisposableHolder>
        get() = roomsLoaderLazy as Lazy<DisposableHolder>

    /**
     * Another eagerly built holder over the shared base disposables.
     */
    val locationDisposables = DisposableHolder(disposables)

    /** The local stores behind the choices: countries, system settings, room bookings and the stored default setting. */
    @Suppress("UNCHECKED_CAST")
    val lookupStage: Lazy<CountryRepository2>
        get() = attendanceStreamLazy as Lazy<CountryRepository2>

    /**
     * Unchecked cast: if the slot is built as another type, it fails only when value is read as a
     * SystemSettingsRepository.
     */
    @Suppress("UNCHECKED_CAST")
    val statusLookup: Lazy<SystemSettingsRepository>
        get() = floorPlanStreamLazy as Lazy<SystemSettingsRepository>

    /** The stored room locations of a country, for the location choice. */
    @Suppress("UNCHECKED_CAST")
    val roomLocationsRepository: Lazy<CountryRepository>
        get() = norteVexStreamLazy as Lazy<CountryRepository>

    /**
     * Left untyped, so callers cast the value themselves.
     */
    val roomLookup: Lazy<*>
        get() = locationStreamLazy

    /**
     * On first access this builds colleaguesStreamLazy's value, casts it to LocalStorageRepository
     * and calls observeData once. Later reads return that same Observable.
     */
    @Suppress("UNCHECKED_CAST")
    val cancelLookup: Lazy<Observable<Any>> = lazy { (colleaguesStreamLazy.value as LocalStorageRepository).observeData() as Observable<Any> }

    /**
     * Seeds the stack, then adds four subscriptions to viewDisposables. Three are driven by
     * dateObservable, run their Rx work on AppSchedulers.io and deliver on the main thread; the
     * fourth comes from the team repository.
     */
    override fun attachView(view: ScreenEvent) {
        view as ScreenEvent
        super.attachView(view)
        // Only an empty stack gets a first state, so a reattach keeps earlier states.
        // RepeatVisitToggledEvent(true) renders just the title and disabled back navigation,
        // without the empty placeholder.
        if (viewStateStack.isEmpty()) {
            viewStateStack.push(RepeatVisitToggledEvent(true))
        }

        // Both bounds are taken once per attach and shared by the mappers below. endDateStart is
        // the current instant; endEventLimit is midnight at the start of today in the system zone,
        // e.g. an attach at 14:35 gives 00:00 of the same day.
        val endDateStart = Date()
        val endEventLimit = ZonedDateTime.now(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
        // flatMap keeps every inner stream it starts, while switchMap drops the previous inner
        // stream once a new value arrives, so only the latest value's result reaches the consumer.
        viewDisposables.add(
            dateObservable.flatMap(BookingsCallback(this, 5) as Function<Any, Observable<Any>>)
                .switchMap(BookingsTimeMapper(this, endEventLimit, 2) as Function<Any, Observable<Any>>)
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainScheduler.instance())
                .subscribe(BookingsConsumerMapper(this, endDateStart, 0))
        )

        // Differs from the first chain by mapping each value through
        // MainPresenterFunctions.prefsMapper before the callback.
        viewDisposables.add(
            dateObservable.map(MainPresenterFunctions.prefsMapper)
                .flatMap(BookingsCallback(this, 6) as Function<Any, Observable<Any>>)
                .switchMap(BookingsConsumerMapper(this, endDateStart, 1) as Function<Any, Observable<Any>>)
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainScheduler.instance())
                .subscribe(BookingsConsumerMapper(this, endDateStart, 1))
        )

        // Ends in flatMapMaybe, so a value whose Maybe completes empty emits nothing. Results go
        // to BookingsStackUpdater. An error goes to the second consumer and ends this chain,
        // because Rx stops a stream after onError.
        viewDisposables.add(
            dateObservable.flatMap(BookingsConsumerMapper(this, endDateStart, 0) as Function<Any, Observable<Any>>)
                .switchMap(BookingsCallback(this, 2) as Function<Any, Observable<Any>>)
                .switchMap(BookingsTimeMapper(this, endEventLimit, 0) as Function<Any, Observable<Any>>)
                .switchMap(BookingsTimeMapper(this, endEventLimit, 1) as Function<Any, Observable<Any>>)
                .flatMapMaybe(BookingsCallback(this, 3) as Function<Any, Maybe<Any>>)
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainScheduler.instance())
                .subscribe(BookingsStackUpdater(this, endDateStart) as Consumer<Any>, BookingsCallback(this, 2))
        )

        // The stored team days from today on: the topmost bookings state takes them for its invitation rows (a state pushed later, from norteVexRecords).
        viewDisposables.add(
            calendarService.observeFrom(Date(endEventLimit.toInstant().toEpochMilli()))
                .observeOn(MainScheduler.instance())
                .subscribe { records ->
                    norteVexRecords = records
                    // Finds the topmost BookingsViewState. With none (index -1), the records are
                    // only kept in norteVexRecords.
                    val index = viewStateStack.indexOfLast { it is BookingsViewState }
                    if (index >= 0) {
                        // Replaces the entry in place through copy instead of pushing, so the
                        // stack depth stays the same. The patched state is rendered even when
                        // another state sits above it.
                        viewStateStack[index] = (viewStateStack[index] as BookingsViewState).copy(norteVexRecords = records)
                        renderState(viewStateStack[index])
                    }
                }
        )
    }

    /**
     * Clears the token store before the base presenter detaches the view.
     */
    override fun detachView() {
        val tokenStore = serviceHolder.tokenStore
        tokenStore.clear()
        super.detachView()
    }

    /**
     * Returns true while the booking has not ended. Once the current time is past timeToUtc, it
     * starts a refresh and returns false. For example, a booking ending at 10:00 checked at 10:01
     * gives false, while a check at exactly 10:00 still gives true because after() is strict.
     */
    fun ensureBookingCurrent(booking: RoomBooking): Boolean {
        val currentDate = Date()
        if (currentDate.after(booking.timeToUtc)) {
            // The refresh maps dateObservable's values through RefreshRequestMapper and is held in
            // refreshDisposables.
            refreshDisposables.add(
                dateObservable.map(RefreshRequestMapper.INSTANCE)
                    .subscribe(BookingsCallback(this, 20), BookingsCallback(this, 21))
            )
            return false
        }
        return true
    }

    /**
     * Forwards the date to an AttendanceListener resolved from a DialogueHost, which is searched
     * for among the fragment's parent fragment and its activity. With no view, host or listener,
     * the call does nothing.
     */
    fun selectDate(date: Date) {
        val stack = viewStateStack
        if (!stack.isEmpty() && stack.peek() is BookingsViewState) {
            val previousState = stack.peek() as BookingsViewState
        }
        val view = this.view as ScreenEvent?
        if (view != null) {
            // Throws ClassCastException if the attached view is not a FragmentBookings.
            val fragment = view as FragmentBookings
            val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment, fragment.activity))
            if (dialogueHost != null) {
                val listener = dialogueHost.resolve(AttendanceListener::class) as AttendanceListener?
                listener?.setSelectedDate(date)
            }
        }
    }

    /** The main screen's booking tab for the user, or its book-for-a-colleague tab. */
    override fun addBooking(bookingFor: com.ixrania.condeco.domain.BookingFor) {
        // Returns silently when no view, listener, activity or screen holder value is found.
        // Yourself opens today; any other BookingFor value takes the closeFloorPlanAndRefresh
        // path.
        val fragment = view as FragmentBookings? ?: return
        val mainPresenter = FragmentUtils.findOfType(fragment, AttendanceListener::class)?.activity?.screenHolder?.get() as AndroidMainPresenter? ?: return
        if (bookingFor == com.ixrania.condeco.domain.BookingFor.Yourself) mainPresenter.showToday() else mainPresenter.closeFloorPlanAndRefresh()
    }

    /**
     * Ignored while an earlier attendance save is pending in actionDisposables, so repeated taps
     * start one save at a time.
     */
    fun updateAttendance(attendance: AttendanceType) {
        if (actionDisposables.isPending()) {
            return
        }
        val stack = viewStateStack
        // Walks the stack from the top with a ListIterator. After previous(), nextIndex() is the
        // index of the element just returned, e.g. in [A, Bookings, C] the search stops with index
        // 1.
        val pair = if (!stack.isEmpty()) {
            val iterator = stack.listIterator(stack.size)
            var lastMatchingIndex = -1
            while (iterator.hasPrevious()) {
                val element = iterator.previous()
                if (element is BookingsViewState) {
                    lastMatchingIndex = iterator.nextIndex()
                    break
                }
            }
            if (lastMatchingIndex >= 0) {
                val targetIndex = lastMatchingIndex
                val targetElement = stack.get(lastMatchingIndex) as BookingsViewState
                targetIndex to targetElement
            } else {
                null
            }
        } else {
            null
        }
        // Without any BookingsViewState on the stack, nothing happens.
        if (pair != null) {
            val idx = pair.first
            val screenMarker = pair.second
            val selectedRecord = screenMarker.selectedRecord
            // These are all of the bookings state's bookings. The loop below keeps those that make
            // the change wait for a confirmation dialog.
            val deskBookings: List<Booking> = screenMarker.bookingInfo.map { it.booking }
            // Own desk bookings on the selected day at a location with automatic attendance
            val newState = ArrayList<Booking>()
            for (deskBooking in deskBookings) {
                // Compares the day the booking ends with the day the selected record starts, both
                // formatted in the default zone. For example, a booking ending at 18:00 on the
                // selected day matches, and one ending at 00:30 the next day does not.
                if (deskBooking.userExtra == null && deskBooking.floor.location().settings().autoAttendanceEnabled && formatDateOnly(
                        deskBooking.end,
                        TimeZone.getDefault()
                    ) == formatDateOnly(selectedRecord.startDateTime, TimeZone.getDefault())
                ) {
                    newState.add(deskBooking)
                }
            }
            // On a match, the new attendance is written into the stack entry without rendering,
            // and a confirm dialog tagged "confirm_update_status" is shown instead of starting the
            // save. The return skips the push below.
            if (newState.isNotEmpty()) {
                viewStateStack[idx] = screenMarker.copy(selectedRecord = selectedRecord.copy(attendanceType = attendance))
                val view = this.view as ScreenEvent?
                if (view != null) {
                    val startDate = selectedRecord.startDateTime
                    val screen = view as FragmentBookings
                    // Formats the day as abbreviated weekday, day and abbreviated month, in the
                    // device locale and zone, for the dialog message.
                    val dateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getDefault()
                    // For today, the message uses the lowercased R.string.unlimited text in place
                    // of the formatted date.
                    val isToday = DateUtils.isToday(startDate.time)
                    val fragmentManager = screen.childFragmentManager
                    val title = screen.getString(R.string.booking_notification_confirm_auto_attendance_title)
                    val message = screen.getString(R.string.booking_notification_confirm_auto_attendance_message,
                        if (isToday) screen.getString(R.string.unlimited).lowercase() else dateFormat.format(startDate))
                    val positiveButton = screen.getString(R.string.ok)
                    val negativeButton = screen.getString(R.string.cancel)
                    FragmentUtils.showConfirmDialog(fragmentManager, title, message, positiveButton, negativeButton, "confirm_update_status")
                }
                return
            }
            // With no matching booking, the record is pushed as an UpdateRecordViewState2 with
            // null as its second argument (markPresentInOffice passes an index there). Rendering
            // that state starts the save.
            viewStateStack.push(UpdateRecordViewState2(selectedRecord.copy(attendanceType = attendance), null))
            renderState(viewStateStack.peek())
        }
    }

    /**
     * Same guard and stack search as updateAttendance, but it sets PresentInOffice and pushes the
     * update directly, skipping the auto-attendance dialog. idx is passed on to the state.
     */
    fun markPresentInOffice(idx: Int) {
        val newState = AttendanceType.PresentInOffice
        if (actionDisposables.isPending()) {
            return
        }
        val stack = viewStateStack
        val pair = if (!stack.isEmpty()) {
            val iterator = stack.listIterator(stack.size)
            var lastMatchingIndex = -1
            while (iterator.hasPrevious()) {
                val element = iterator.previous()
                if (element is BookingsViewState) {
                    lastMatchingIndex = iterator.nextIndex()
                    break
                }
            }
            if (lastMatchingIndex >= 0) {
                val targetIndex = lastMatchingIndex
                val targetElement = stack.get(lastMatchingIndex) as BookingsViewState
                targetIndex to targetElement
            } else {
                null
            }
        } else {
            null
        }
        if (pair != null) {
            // Only the selected record is copied; the bookings state on the stack is left
            // unchanged.
            val updatedState = pair.second.selectedRecord.copy(attendanceType = newState)
            viewStateStack.push(UpdateRecordViewState2(updatedState, idx))
            renderState(viewStateStack.peek())
        }
    }

    /**
     * Draws a state on the attached view. With no view it returns without effect, and a state type
     * not listed falls to the else branch and does nothing.
     */
    fun renderState(state: ScreenMarker) {
        val view = this.view as ScreenEvent?
        if (view != null) {
            when (state) {
                is RepeatVisitToggledEvent -> {
                    // A disabled toggle shows the no-bookings placeholder, added only when no
                    // fragment with that tag exists so repeated renders don't stack copies, and
                    // then removes the bookings list. The title and back navigation are set in
                    // both cases.
                    if (!state.enabled) {
                        val newScreen = view as FragmentBookings
                        if (newScreen.childFragmentManager.findFragmentByTag(
                                "no_bookings"
                            ) == null
                        ) {
                            val fragmentManager = newScreen.childFragmentManager
                            val transaction = FragmentTransactions.beginAnimated(fragmentManager, fragmentManager,
                                android.R.anim.fade_in, android.R.anim.fade_out)
                            transaction.add(android.R.id.content, FragmentNoBookings(), "no_bookings")
                            // commitAllowingStateLoss lets the transaction run even after the
                            // fragment manager has saved its state, at the cost of the change
                            // being lost if that saved state is restored.
                            transaction.commitAllowingStateLoss()
                        }
                        val existingFragment = newScreen.childFragmentManager
                        FragmentUtils.removeFragmentsByTags(existingFragment, listOf("bookings_fragment"))
                    }
                    val title = context.getString(R.string.bookings)
                    val bookings = view as FragmentBookings
                    bookings.setActivityTitle(title)
                    bookings.setBackNavigationEnabled(false)
                }

                is BookingsViewState -> {
                    // These locals are passed by position to the child fragments, and several
                    // names differ from the fields they read (bookingInfo holds norteVexRecords,
                    // fragment holds bookingInfo). When editing argument lists, match each
                    // argument by its right-hand side.
                    val bookingInfo = state.norteVexRecords
                    val selectedChildFragment = view as FragmentBookings
                    val fragment = state.bookingInfo
                    val isCollapsed = state.roomBookings
                    val facilities = state.attendance
                    val roomLocation = state.groupSettingsWithRestrictions
                    val settings = state.selfCertificationStatus
                    val conditionNotAccepted = state.apiVersion
                    val currentDate = state.prevDate
                    val attendances = state.selectedDate
                    val selfCertificationStatusDataMap = state.defaultLocation
                    val defaultFloorPlan = state.defaultRoomLocation
                    val teamDateSelected = state.teamDateSelected
                    val teamColleagueRoomBookings = state.teamMembers
                    val selectedRecord = state.visibleBooking
                    val permission = state.isViewScrolled
                    // Bookings made on behalf of others are shown in the pager, the rest in the list
                    if (fragment.any { it.booking.userExtra != null }) {
                        // Reuses the pager found under its tag. Otherwise a new pager gets the
                        // same arguments and is added under that tag.
                        val pager = selectedChildFragment.childFragmentManager
                            .findFragmentByTag("bookings_view_pager_fragment") as? FragmentBookingViewPager
                        if (pager != null) {
                            pager.updateChildArguments(
                                bookingInfo,
                                fragment,
                                isCollapsed,
                                facilities,
                                roomLocation,
                                selectedRecord,
                                settings,
                                conditionNotAccepted,
                                attendances,
                                permission,
                                selfCertificationStatusDataMap,
                                defaultFloorPlan,
                                teamDateSelected,
                                teamColleagueRoomBookings
                            )
                        } else {
                            val newPager = FragmentBookingViewPager()
                            newPager.updateChildArguments(
                                bookingInfo,
                                fragment,
                                isCollapsed,
                                facilities,
                                roomLocation,
                                selectedRecord,
                                settings,
                                conditionNotAccepted,
                                attendances,
                                permission,
                                selfCertificationStatusDataMap,
                                defaultFloorPlan,
                                teamDateSelected,
                                teamColleagueRoomBookings
                            )
                            val fragmentManager = selectedChildFragment.childFragmentManager
                            val transaction = FragmentTransactions.beginAnimated(fragmentManager, fragmentManager,
                                android.R.anim.fade_in, android.R.anim.fade_out)
                            transaction.add(android.R.id.content, newPager, "bookings_view_pager_fragment")
                            // The pager is committed asynchronously. The list below uses
                            // commitNowAllowingStateLoss instead, so it is attached before this
                            // method continues.
                            transaction.commitAllowingStateLoss()
                        }
                    } else {
                        val bookingsList = selectedChildFragment.childFragmentManager
                            .findFragmentByTag("bookings_fragment") as? FragmentBookingsList
                        if (bookingsList != null) {
                            // The list also receives prevDate and a false flag, which the pager
                            // call does not take.
                            bookingsList.showBookingsData(
                                bookingInfo,
                                fragment,
                                isCollapsed,
                                facilities,
                                roomLocation,
                                selectedRecord,
                                settings,
                                conditionNotAccepted,
                                currentDate,
                                attendances,
                                permission,
                                selfCertificationStatusDataMap,
                                defaultFloorPlan,
                                teamDateSelected,
                                false,
                                teamColleagueRoomBookings
                            )
                        } else {
                            val fragment2 = FragmentBookingsList()
                            fragment2.showBookingsData(
                                bookingInfo,
                                fragment,
                                isCollapsed,
                                facilities,
                                roomLocation,
                                selectedRecord,
                                settings,
                                conditionNotAccepted,
                                currentDate,
                                attendances,
                                permission,
                                selfCertificationStatusDataMap,
                                defaultFloorPlan,
                                teamDateSelected,
                                false,
                                teamColleagueRoomBookings
                            )
                            val fragmentManager = selectedChildFragment.childFragmentManager
                            val transaction = FragmentTransactions.beginAnimated(fragmentManager, fragmentManager,
                                android.R.anim.fade_in, android.R.anim.fade_out)
                            transaction.add(android.R.id.content, fragment2, "bookings_fragment")
                            transaction.commitNowAllowingStateLoss()
                        }
                    }
                    val activity = selectedChildFragment.childFragmentManager
                    // Once content is shown, the no-bookings placeholder is removed.
                    FragmentUtils.removeFragmentsByTags(activity, listOf("no_bookings"))
                    val popUp = state.popUpViewState
                    // A BookingPopUpViewState opens a non-cancelable delete dialog, but only when
                    // no fragment tagged "confirm_cancellation" exists, so re-rendering the same
                    // state does not open a second one.
                    if (popUp is BookingPopUpViewState) {
                        val confirmationHeader = if (popUp.booking.bookingStatus == 0) {
                            context.getString(R.string.booking_notification_confirm_delete_temp_booking_message)
                        } else {
                            context.getString(R.string.booking_notification_confirm_delete_booking_message)
                        }
                        val popUpView = this.view as ScreenEvent?
                        if (popUpView != null) {
                            val booking = popUp.booking
                            val bookingFragment = popUpView as FragmentBookings
                            if (bookingFragment.childFragmentManager.findFragmentByTag("confirm_cancellation") == null) {
                                val dialog = FragmentDeleteBookingDialog()
                                val message = Bundle()
                                message.putString("dialog_id", "confirm_cancellation")
                                message.putString("arg_delete_btn_label", "")
                                message.putString("arg_cancel_btn_label", "")
                                dialog.arguments = message
                                dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.AppTheme_TransparentDialog)
                                dialog.setCancelable(false)
                                dialog.show(bookingFragment.childFragmentManager, "confirm_cancellation")
                            }
                        }
                    }
                }

                is DeletingBookingViewState -> {
                    // Each action branch follows one pattern. It asks the AttendanceListener found
                    // above the view for a Completable, or uses
                    // CommonUtils.notImplementedCompletable when none is found. It then subscribes
                    // on the main thread inside a holder, with a BookingsAction for success and a
                    // callback for failure.
                    val holder = bookingDisposables
                    val booking = state.booking
                    val deletingBooking = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(deletingBooking, AttendanceListener::class)
                    val bookingDelete = if (listener != null) {
                        listener.showDeleteBooking(booking)
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    holder.add(
                        bookingDelete.observeOn(MainScheduler.instance())
                            .subscribe(BookingsAction(this, 0), BookingsCallback(this, 17))
                    )
                }

                is UpdateRecordViewState2 -> {
                    (view as FragmentBookings).showProgress("", "")
                    // Shows progress, then finds the topmost BookingsViewState again, because the
                    // save needs that state's bookings.
                    val records = viewStateStack
                    val bookingsCallback = if (!records.isEmpty()) {
                        val descendingIterator = records.listIterator(records.size)
                        var lastBookingsIndex = -1
                        while (descendingIterator.hasPrevious()) {
                            val bookingInfo = descendingIterator.previous()
                            if (bookingInfo is BookingsViewState) {
                                lastBookingsIndex = descendingIterator.nextIndex()
                                break
                            }
                        }
                        if (lastBookingsIndex >= 0) {
                            val index = lastBookingsIndex
                            val bookingsViewState = records[lastBookingsIndex] as BookingsViewState
                            index to bookingsViewState
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    bookingsCallback?.let { bookingsViewState ->
                        val stack = bookingsViewState.second
                        val callback = actionDisposables
                        val sourceStream = bookingRepository
                        val stack2 = state
                        val bookingsObservable = stack2.attendanceType
                        val startDate = bookingsObservable.startDateTime
                        val bookingRecords = stack.bookingInfo
                        val dialogObservable = bookingRecords.map { it.booking }
                        // Saves the attendance for the record's start date, together with all of
                        // that bookings state's bookings and the state's locationID, on the io
                        // scheduler. ActionDispatcher receives the view and state on success, and
                        // BookingsViewCallback handles failure. While this is pending,
                        // actionDisposables blocks further attendance changes.
                        val bookingsObservable2 = sourceStream.saveUserOfficeBookings(
                            startDate, bookingsObservable,
                            dialogObservable, stack2.locationID).subscribeOn(AppSchedulers.io)
                        val holderObservable = MainScheduler.instance()
                        callback.add(
                            bookingsObservable2.observeOn(holderObservable).subscribe(
                                ActionDispatcher(2, this, view, state),
                                BookingsViewCallback(this, view, 1)
                            )
                        )
                    }
                }

                is DeskRoomViewState -> {
                    val holder = bookingDisposables
                    // A null desk or room booking is replaced by SampleData.emptyDeskBooking or
                    // Defaults.defaultResource before submitting.
                    val deskBooking = state.deskBooking ?: SampleData.emptyDeskBooking
                    val roomBooking = state.roomBooking
                    val updatedRoomBooking = roomBooking ?: Defaults.defaultResource
                    val room = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(room, AttendanceListener::class)
                    val roomFind = if (listener != null) {
                        listener.submitBooking(deskBooking, updatedRoomBooking)
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    holder.add(
                        roomFind.observeOn(MainScheduler.instance())
                            .subscribe(BookingsAction(this, 1), BookingsCallback(this, 18))
                    )
                }

                is CheckInBookingViewState -> {
                    val holder = bookingDisposables
                    val bookingView = state.booking
                    val viewScreen = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(viewScreen, AttendanceListener::class)
                    val fragmentManager = if (listener != null) {
                        // Checks in through bookWithQrCode with Defaults.defaultResource. Unlike
                        // the other branches, the failure consumer RxCallbackAdapter also receives
                        // the state.
                        listener.bookWithQrCode(bookingView, Defaults.defaultResource, "")
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    holder.add(
                        fragmentManager.observeOn(MainScheduler.instance()).subscribe(
                            BookingsAction(this, 7),
                            RxCallbackAdapter(5, this, state)
                        )
                    )
                }

                is ReleaseBookingViewState -> {
                    // Release follows the same listener pattern and is held in bookingDisposables.
                    val holder = bookingDisposables
                    val releaseUnbooking = state.booking
                    val releasedBooking = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(releasedBooking, AttendanceListener::class)
                    val unbookingState = if (listener != null) {
                        listener.showReleaseBooking(releaseUnbooking)
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    holder.add(
                        unbookingState.observeOn(MainScheduler.instance())
                            .subscribe(BookingsAction(this, 2), BookingsCallback(this, 19))
                    )
                }

                is NorteVexDeclinedViewState -> {
                    // Declining a team day hands its records to showNorteVexRecords, with the
                    // request held in bookingDisposables.
                    val holder = bookingDisposables
                    val declinedDay = state.norteVexRecords
                    val declinedView = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(declinedView, AttendanceListener::class)
                    val declinedState = if (listener != null) {
                        listener.showNorteVexRecords(declinedDay)
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    holder.add(
                        declinedState.observeOn(MainScheduler.instance())
                            .subscribe(BookingsAction(this, 3), BookingsCallback(this, 13))
                    )
                }

                is NorteVexAcceptViewState -> {
                    // Accepting opens the team-day floor plan through showNorteVexFloorPlan,
                    // passing false and SampleData.emptyNorteVexDesk.
                    val holder = bookingDisposables
                    val acceptedDay = state.norteVexRecords
                    val acceptedView = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(acceptedView, AttendanceListener::class)
                    val acceptedDay2 = if (listener != null) {
                        listener.showNorteVexFloorPlan(acceptedDay, false, SampleData.emptyNorteVexDesk)
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    holder.add(
                        acceptedDay2.observeOn(MainScheduler.instance())
                            .subscribe(BookingsAction(this, 4), BookingsCallback(this, 14))
                    )
                }

                is ViewOnlyViewState2 -> {
                    val title = context.getString(2131952055)
                    val roomScreenRoom = view as FragmentBookings
                    roomScreenRoom.setActivityTitle(title)
                    roomScreenRoom.setBackNavigationEnabled(true)
                    // The desk confirmation starts only while roomDisposables is active (not disposed);
                    // otherwise only the title and back navigation change. The listener's activity
                    // must hold an AndroidMainPresenter, since the cast throws for any other type.
                    if (!roomDisposables.isDisposed) {
                        // Confirms the desk through the host's AndroidMainPresenter, with
                        // SampleData.emptyColleague as the colleague argument. The request is held
                        // in roomDisposables.
                        val holder = roomDisposables
                        val bookingView = state.booking
                        val floorPlan = state.floorPlan
                        val bottomSheetGroupSettings = state.groupSettings
                        val settings = state.selfCertificationStatus
                        val userEmail = state.userEmail
                        val listener = FragmentUtils.findOfType(roomScreenRoom, AttendanceListener::class)
                        val roomState = if (listener != null) {
                            val mainPresenter = listener.activity.screenHolder.get() as AndroidMainPresenter
                            mainPresenter.confirmDeskBooking(
                                bookingView,
                                SampleData.emptyColleague,
                                floorPlan,
                                bottomSheetGroupSettings,
                                settings,
                                userEmail
                            )
                        } else {
                            CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                        }
                        holder.add(
                            roomState.observeOn(MainScheduler.instance())
                                .subscribe(BookingsAction(this, 5), BookingsCallback(this, 15))
                        )
                    }
                }

                is NorteVexDetailViewState -> {
                    val title = context.getString(2131952055)
                    val reserveDeskNorteVexState = view as FragmentBookings
                    reserveDeskNorteVexState.setActivityTitle(title)
                    reserveDeskNorteVexState.setBackNavigationEnabled(true)
                    // Runs only while roomDisposables reports active. The floor plan state is
                    // pushed onto the main presenter's navigationStack and shown right away. The
                    // returned Completable is deferred, so ViewStateSupplier is called only when
                    // the holder subscribes.
                    if (roomDisposables.isActive()) {
                        val holder = roomDisposables
                        val tempRef = state.norteVexRecords
                        val floorPlan = state.floorPlan
                        val reservedDesks = state.norteVexReservedDesks
                        val teamMembers = state.teamMembers
                        val listener = FragmentUtils.findOfType(reserveDeskNorteVexState, AttendanceListener::class)
                        val roomState = if (listener != null) {
                            val mainPresenter = listener.activity.screenHolder.get() as AndroidMainPresenter
                            // The CompletableSubject is handed to the floor plan state as it is
                            // built.
                            val subject = io.reactivex.rxjava3.subjects.CompletableSubject.create()
                            val floorPlanState = ShowNorteVexFloorPlanViewState(tempRef, floorPlan, reservedDesks, teamMembers, subject)
                            val stack = mainPresenter.navigationStack
                            stack.push(floorPlanState)
                            mainPresenter.showViewState(stack.peek())
                            Completable.defer(ViewStateSupplier(floorPlanState, 3) as Supplier<Completable>)
                        } else {
                            CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                        }
                        holder.add(
                            roomState.observeOn(MainScheduler.instance())
                                .subscribe(BookingsAction(this, 6), BookingsCallback(this, 16))
                        )
                    }
                }

                is EmptyEvent -> {
                    val emptyEvent = guardDisposables
                    // Returns while an earlier refresh is still pending in guardDisposables, so
                    // repeated pull-to-refresh events start one request at a time.
                    if (emptyEvent.isPending()) {
                        return
                    }
                    val emptyCallback = view as FragmentBookings
                    val listener = FragmentUtils.findOfType(emptyCallback, AttendanceListener::class)
                    val emptyActivity = if (listener != null) {
                        val mainPresenter = listener.activity.screenHolder.get() as AndroidMainPresenter
                        val stack = mainPresenter.navigationStack
                        // Searches the main presenter's navigation stack from the top for a
                        // PullToRefreshBookingViewState, using the same nextIndex technique as the
                        // attendance methods.
                        var lastMatchingIndex = -1
                        if (!stack.isEmpty()) {
                            val descendingIterator = stack.listIterator(stack.size)
                            while (descendingIterator.hasPrevious()) {
                                val element = descendingIterator.previous()
                                if (element is PullToRefreshBookingViewState) {
                                    lastMatchingIndex = descendingIterator.nextIndex()
                                    break
                                }
                            }
                        }
                        // A pull-to-refresh state is already on the stack; don't push another one
                        if (lastMatchingIndex >= 0) {
                            // Deferred, so PresenterSubjectSupplier runs only when the holder
                            // subscribes.
                            Completable.defer(PresenterSubjectSupplier(mainPresenter, 3))
                        } else {
                            val bookingViewState = PullToRefreshBookingViewState()
                            // A new refresh state is pushed and shown immediately, before any
                            // subscription. Its Completable is built by ViewStateSupplier only at
                            // subscription.
                            stack.push(bookingViewState)
                            mainPresenter.showViewState(stack.peek())
                            Completable.defer(ViewStateSupplier(bookingViewState, 10) as Supplier<Completable>)
                        }
                    } else {
                        CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    // Failures go to BookingsViewCallback together with the view.
                    emptyEvent.add(
                        emptyActivity.observeOn(MainScheduler.instance()).subscribe(
                            BookingsAction(this, 8),
                            BookingsViewCallback(this, view, 0)
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    /** A floor plan's free desks with the signed-in user's email, whom the view-only floor plan shows them for. */
    fun collectFreeDesks(floorPlan: app.model.FloorPlan): Observable<Pair<app.model.FloorPlan, String>> =
        bookingRepository.preferencesStream().take(1).map { prefs -> Pair(floorPlan, (prefs as app.model.Preferences).userEmail) }

    /** The stored preferences, one value per session, for a record's status request. */
    @Suppress("UNCHECKED_CAST")
    fun preferences(): Observable<app.model.Preferences> =
        bookingRepository.preferencesStream() as Observable<app.model.Preferences>

    /**
     * A team member's record was tapped: the main screen opens that member's schedule. A user who
     * is not among the topmost bookings screen's team members, or a screen without the main
     * screen as host, opens nothing.
     */
    fun selectUser(userId: Int) {
        // Picks the topmost BookingsViewState. Each later step returns silently when its lookup
        // finds nothing.
        val state = viewStateStack.lastOrNull { it is BookingsViewState } as BookingsViewState? ?: return
        // If several team members share the id, the first in the list wins.
        val member = state.teamMembers.firstOrNull { it.userId == userId } ?: return
        val fragment = view as FragmentBookings? ?: return
        val controller = FragmentUtils.findOfType(fragment, AttendanceListener::class) as? MainScreenController ?: return
        // Passes SampleData.emptyBooking along with the member.
        controller.showColleagueSchedule(member, SampleData.emptyBooking)
    }

    /**
     * Chooses a branch by exception type, in order. Cancellations and session or account errors
     * are dropped silently. Connection failures show the network message, and timeouts and TLS
     * handshake failures show the timeout message. Server errors are logged and shown, and any
     * other error is logged and shown with its message.
     */
    fun handleError(error: Throwable) {
        // With no view attached, the error is dropped without logging.
        val listener = this.view as ScreenEvent? ?: return
        when {
            error is CancellationException -> {
            }

            error is SessionExpiredException || error is AccountSuspendedException -> {
            }

            error is NoNetworkException || error is UnknownHostException || error is ConnectException -> {
                val text = context.getString(R.string.error_network)
                (listener as FragmentBookings).showActivitySnackbar(text)
            }

            error is SocketTimeoutException || error is SSLHandshakeException -> {
                val text = context.getString(R.string.error_timeout)
                (listener as FragmentBookings).showActivitySnackbar(text)
            }

            error is ServerErrorException -> {
                // Logged under the tag "FragmentBookings" before the snackbar is shown.
                logError("FragmentBookings", "Invalid server reply.", error)
                val text = context.getString(R.string.error_server)
                (listener as FragmentBookings).showActivitySnackbar(text)
            }

            else -> {
                logError("FragmentBookings", "Unsupported error", error)
                // error.message may be null. Through a %s placeholder, a null message appears as
                // the text null.
                val text = context.getString(R.string.error_unknown, error.message)
                (listener as FragmentBookings).showActivitySnackbar(text)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /** Shows a failed request's error on the presenter's view (handleError). */
        fun showError(presenter: BookingsPresenter, error: Throwable) = presenter.handleError(error)
    }
}
