package com.ixrania.deskbooking.application.main

import android.content.Context
import com.ixrania.deskbooking.R
import app.booking.TeamRepository
import app.booking2.Injector
import app.model.Booking
import app.model.FloorPlan
import app.model.SystemSettings2
import androidx.fragment.app.Fragment
import com.google.common.base.Optional
import app.ui.state.ScreenMarker
import app.ui.state.TeamEffect
import app.ui.state.ViewState
import com.ixrania.condeco.domain.model.AttendanceType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import mvp.BasePresenter
import extensions.DialogExtensions
import rx.DisposableHolder
import schedulers.IoScheduler
import schedulers.MainScheduler
import java.util.Date
import utils.FragmentUtils
import java.util.Stack
import app.model.SampleData
import app.model.Defaults
import app.model.UserOfficeRecords
import app.model.SelfCertificationStatusData
import app.model.location
import app.prefs.AppPreferences
import app.ui.state.BookingInfo
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.UserInfo
import com.ixrania.condeco.domain.isEnabled
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Presenter of today's bookings screen (FragmentTodayBookings): keeps the stack of the screen's
 * view states; the top one is shown and back press walks it down.
 */
class AndroidTodayBookingPresenter(val context: Context, val injector: Injector) :
    BasePresenter<TeamEffect>() {

    /** The screen's states; the top one is shown. */
    val viewStates = Stack<ViewState>()

    /** The subscriptions that end with the presenter. */
    val subscriptions: CompositeDisposable get() = disposables

    /** Where the follow-up loads of a bookings update are kept; skipped once it is disposed. */
    val lifecycleDisposables: Lazy<CompositeDisposable> = lazyOf(disposables)

    /** Subscription slots: each holds the running request of one kind and ends with the presenter. */
    val actionTask = DisposableHolder(disposables)
    val attendanceTask = DisposableHolder(disposables)
    val bookingsTask = DisposableHolder(disposables)
    val countryTask = DisposableHolder(disposables)
    val defaultSettingTask = DisposableHolder(disposables)
    val floorPlanTask = DisposableHolder(disposables)
    val linkTask = DisposableHolder(disposables)
    val locationTask = DisposableHolder(disposables)
    val seeWhoIsInTask = DisposableHolder(disposables)
    val webUrlTask = DisposableHolder(disposables)

    /** The running load of the countries to pick another office from, and of a country's offices. */
    val settingsTask = DisposableHolder(disposables)
    val cancelTask = DisposableHolder(disposables)

    /** The running delete of a booking, in the action slot; while it runs no other delete is asked for (BookingClickListener). */
    val deleteLock: DisposableHolder get() = actionTask

    /** The running release or check-in of a booking, the screen's action slot. */
    val actionLock: DisposableHolder get() = actionTask

    val viewStateStack: Stack<ViewState> get() = viewStates

    /** The running booking request; while it runs no booking update is pushed. */
    val bookingRequest = DisposableHolder(disposables)

    /** The booking just made, marked in the next bookings update and then cleared. */
    var pendingBooking: Booking? = null

    private val locationSource = lazy(SettingsSupplier(this, 0))
    private val accountSource = lazy(SettingsSupplier(this, 2))

    fun locationRepository(): Any? = locationSource.value

    fun accountRepository(): Any? = accountSource.value

    /** The user's session preferences, again on every change. */
    val preferencesObservable: Lazy<Observable<Any>> = lazy { injector.sessionObservable() }

    /** The local store of bookings, floors and group settings. */
    val bookingsRepository: TeamRepository by lazy { injector.createSettingsRepository() }

    private val preferences by lazy { AppPreferences(context) }

    /** The session's self-certification status, followed while the presenter lives. */
    val certificationTask = DisposableHolder(disposables)

    /** The first time a view attaches today's bookings are loaded; after that the top state is shown again. */
    override fun attachView(view: TeamEffect) {
        super.attachView(view)
        if (!certificationTask.isRunning) certificationTask.set(preferencesObservable.value.take(1)
            .switchMap { (it as AppPreferences).selfCertifiedObservable }
            .observeOn(MainScheduler.get())
            .subscribe { status -> updateCertification(status) })
        if (viewStates.isEmpty()) loadToday() else showViewState(viewStates.peek())
    }

    /** The floor plans loaded for the card, by floor id: an update of the day keeps its booking's plan. */
    private val floorPlans = HashMap<Int, FloorPlan>()

    /**
     * Loads the bookings from today on and today's attendance (stored with the RTO flag), then
     * follows the stored bookings and office records from today on, as BookingsSubscriber follows
     * the store: after a check-in, release, delete or new work status the day's state (today's
     * desk bookings with their group's settings in BookingsViewState2, or WorkFromHomeViewState
     * without one) is built again and takes the bottom of the screen's stack.
     */
    fun loadToday() {
        if (bookingsTask.isRunning) return
        val start = DateTimeUtils.toDate(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant())
        val repository = injector.createPreferencesStore()
        val roomSettings = injector.createReleaseRepository().observeSystemSettings().take(1)
        bookingsTask.set(
            repository.refreshBookings(Date())
                .flatMapCompletable { repository.fetchBookingsFrom(Date()) }
                .andThen(Observable.combineLatest(bookingsRepository.observeBookingsFrom(start), bookingsRepository.observeRecordsFrom(start), roomSettings as Observable<Any>) { bookings, records, settings -> Triple(bookings, records, settings) })
                .switchMapSingle { (bookings, records, settings) ->
                    Observable.fromIterable(bookings.filter { DateTimeUtils.toInstant(it.start).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now() })
                        .concatMapSingle { booking ->
                            (BookingSourceFunction(this, SampleData.emptyArea, 0).apply(booking) as io.reactivex.rxjava3.core.Maybe<BookingInfo>)
                                .defaultIfEmpty(BookingInfo(booking)).map { it.copy(location = booking.floor.location) }
                        }.toList()
                        .map { Triple(records.firstOrNull { DateTimeUtils.toInstant(it.startDateTime).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now() }
                            ?: SampleData.emptyAttendanceRecord, it, (settings as Optional<*>).orNull() as SystemSettings2? ?: Defaults.defaultFilter) }
                }
                .distinctUntilChanged()
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe({ (record, bookings, settings) ->
                    showToday(record, bookings, settings)
                    loadFloorPlan(bookings)
                }) { error ->
                    bookingsTask.set(null)
                    handleError(error)
                }
        )
    }

    /** The floor plan of the card's booking (the first at an enabled location) with its desks today, once a floor: the card shows it with the desk marker. */
    private fun loadFloorPlan(bookings: List<BookingInfo>) {
        val info = bookings.firstOrNull { it.booking.floor.location.isEnabled } ?: return
        if (floorPlans.containsKey(info.booking.floor.id)) return
        floorPlanTask.set(injector.createPreferencesStore().findFreeDesks(info.booking.floor, listOf(LocalDate.now()))
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe({ plan -> showFloorPlan(info.booking, plan) }, ::handleError))
    }

    /**
     * The booking's loaded plan goes into the today state, which is shown again; beneath a request (a check-in) only its
     * content is, as in showToday (the request on top is not run again, and a failed one shows nothing anew).
     */
    private fun showFloorPlan(booking: Booking, plan: FloorPlan) {
        floorPlans[booking.floor.id] = plan
        val index = viewStates.indexOfLast { it is BookingsViewState2 }
        if (index < 0) return
        val state = viewStates[index] as BookingsViewState2
        viewStates[index] = state.copy(bookingInfo = state.bookingInfo.map { if (it.booking.floor == booking.floor) it.copy(floorPlan = plan) else it })
        if (index == viewStates.lastIndex) showViewState(viewStates[index])
        else (view as FragmentTodayBookings?)?.let { showBookings(it, viewStates[index] as BookingsViewState2) }
    }

    /** A new self-certification status: the day's state beneath takes it and is shown again (as in TodayBookingsCallback 19). */
    private fun updateCertification(status: SelfCertificationStatusData) {
        val index = viewStates.indexOfLast { it is BookingsViewState2 || it is WorkFromHomeViewState }
        if (index < 0) return
        val state = viewStates[index]
        viewStates[index] = if (state is BookingsViewState2) state.copy(selfCertificationStatusData = status)
            else (state as WorkFromHomeViewState).copy(selfCertificationStatusData = status)
        showViewState(viewStates.peek())
    }

    /**
     * The day's state with the user's settings and today's self-certification: today's bookings
     * (their loaded floor plans kept), or the day without a desk booking. As BookingsSubscriber
     * does, a who-is-in, delete or release state on top ends with the update, the day's state
     * takes its place in the stack, and it is shown when it is on top (its content also beneath a request).
     */
    private fun showToday(record: UserOfficeRecords, loaded: List<BookingInfo>, roomSettings: SystemSettings2) {
        val bookings = loaded.map { info -> floorPlans[info.booking.floor.id]?.let { info.copy(floorPlan = it) } ?: info }
        val certified = preferences.selfCertified == "${LocalDate.now().formatLocalDate()}|Certified"
        val status = SelfCertificationStatusData(if (certified) SelfCertificationStatus.Certified else SelfCertificationStatus.NotCertified, Date())
        val location = preferences.defaultSetting?.location ?: bookings.firstOrNull()?.location ?: SampleData.emptyLocation
        val userInfo = UserInfo(preferences.userFirstName, preferences.userLastName)
        val systemSettings = preferences.systemSettings ?: SampleData.emptySystemSettings
        val mandate = preferences.preferences.getBoolean("key_mandate_to_set_in_office")
        val seeWhoIsIn = com.bumptech.glide.c_2.b(preferences.apiVersion).seeWhoIsInEnabled
        val state = if (bookings.isEmpty()) WorkFromHomeViewState(record, userInfo, preferences.isRtoEnabled, systemSettings, roomSettings, 0, 0,
                status, location, mandate, preferences.userId, seeWhoIsIn, preferences.isAiBookingEnabled())
            else BookingsViewState2(bookings, emptyList(), null, record, userInfo, preferences.isRtoEnabled, status, bookings.size, bookings, location,
                systemSettings, mandate, preferences.userId.toIntOrNull() ?: 0, seeWhoIsIn, preferences.userEmail, preferences.isAiBookingEnabled())
        for (overlay in listOf(SeeWhoIsInViewState::class.java, DeletingBookingViewState::class.java, ReleaseBookingViewState3::class.java)) {
            if (viewStates.isNotEmpty() && overlay.isInstance(viewStates.peek())) viewStates.pop()
        }
        val index = viewStates.indexOfLast { it is BookingsViewState2 || it is WorkFromHomeViewState }
        if (index < 0) viewStates.add(0, state) else viewStates[index] = state
        val fragment = view as FragmentTodayBookings? ?: return
        // A request on top (a check-in, a work status change) has no content of its own: the day's content beneath follows too.
        if (index.coerceAtLeast(0) == viewStates.lastIndex) showViewState(state)
        else if (state is BookingsViewState2) showBookings(fragment, state) else showWorkFromHome(fragment, state as WorkFromHomeViewState)
    }

    /**
     * The screen's content [tag]: the fragment there, or [create]'s, shown in place of the content shown. The
     * other is hidden, not removed: a store refresh that empties the day for a moment leaves the card's
     * screen (and a tap on it) in place.
     */
    private fun <T : Fragment> content(fragment: FragmentTodayBookings, tag: String, create: () -> T): T {
        val manager = fragment.childFragmentManager
        @Suppress("UNCHECKED_CAST")
        val content = manager.findFragmentByTag(tag) as T? ?: create()
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.id == R.id.view_45c && it !== content }.forEach { transaction.hide(it) }
        (if (content.isAdded) transaction.show(content) else transaction.add(R.id.view_45c, content, tag)).commitNowAllowingStateLoss()
        return content
    }

    /** The bookings state: its list screen (FragmentTodayBookingsList) in the screen's content, made on first use, with the state's values. */
    private fun showBookings(fragment: FragmentTodayBookings, state: BookingsViewState2) {
        val list = content(fragment, "today_bookings") { FragmentTodayBookingsList() }
        list.showBookings(state.roomBookings, state.bookingInfo, state.visibleBooking, state.userInfo, state.rtoFeatureSupported, state.showDialog,
            state.selfCertificationStatusData, state.showProgress, state.bookingCount, state.userOfficeRecords, state.allTodayBookings.map { it.booking },
            state.location, state.isMandateSetInOfficeSupported, state.systemSettings, state.supportsSeeWhoIsIn, state.userEmail, state.aIBookingEnabledForUser)
    }

    /** The day without a desk booking: its screen (FragmentWFHBookings, the day's work status and booking buttons) in the screen's content. */
    private fun showWorkFromHome(fragment: FragmentTodayBookings, state: WorkFromHomeViewState) {
        content(fragment, "wfh_bookings") { FragmentWFHBookings() }.bindRecords(state.userOfficeRecords, state.userInfo, state.rtoFeatureSupported,
            state.roomSystemSettings, state.groupSettingsWithRestrictions, state.roomBookingsCount, state.bookingCount,
            state.selfCertificationStatusData, state.location, state.isMandateSetInOfficeSupported, state.supportsSeeWhoIsIn)
    }

    /**
     * The card's attendance line: offers today's work status for the user's default location (book a desk
     * where none is set), as TodayBookingsCallback 6 of the other version does with
     * showAttendanceLocation, the screen's showWorkStatusChoice: in the office with a desk booked,
     * else the day's recorded attendance.
     */
    fun loadBookings() {
        val fragment = view as FragmentTodayBookings? ?: return
        val today = viewStates.lastOrNull { it is BookingsViewState2 || it is WorkFromHomeViewState } ?: return
        val record = (today as? BookingsViewState2)?.userOfficeRecords ?: (today as WorkFromHomeViewState).userOfficeRecords
        val type = if (today is BookingsViewState2) AttendanceType.PresentInOffice else record.attendanceType
        val location = preferences.defaultSetting?.location
        fragment.showWorkStatusChoice(type, record.source, location?.name.orEmpty(), location == null, false)
    }

    /**
     * The Today FAB: see who is in on the floor of today's first booking (as TodayBookingsCallback 12
     * of the other version does); without a booking nothing opens.
     */
    fun loadSettings() {
        val today = viewStates.lastOrNull { it is BookingsViewState2 } as BookingsViewState2? ?: return
        val floor = today.bookingInfo.firstOrNull()?.booking?.floor ?: return
        viewStates.push(SeeWhoIsInViewState(floor, today.selfCertificationStatusData))
        showViewState(viewStates.peek())
    }

    /**
     * Shows a state on the attached view: the top-level states (bookings, work from home) reset
     * the title to today and the back arrow (shown while more than one state is stacked); the
     * attendance update and the booking's delete, check-in or release states run their request and
     * leave both (they have no screen, and their actions drop them without showing the day again),
     * and the self-certification of a booking goes to the main screen's dialog.
     * Without a view nothing happens.
     */
    fun showViewState(viewState: ViewState) {
        val fragment = view as FragmentTodayBookings? ?: return
        if (viewState is BookingsViewState2 || viewState is WorkFromHomeViewState) {
            fragment.updateTitle(context.getString(R.string.today))
            fragment.updateNavigationBack(viewStates.size > 1)
        }
        when (viewState) {
            is BookingsViewState2 -> showBookings(fragment, viewState)
            is WorkFromHomeViewState -> showWorkFromHome(fragment, viewState)
            is UpdateRecordViewState -> updateAttendance(fragment, viewState)
            is DeletingBookingViewState -> runBookingAction(fragment, viewState, injector.createPreferencesStore().deleteBooking(viewState.booking), 0)
            is CheckInBookingViewState -> runBookingAction(fragment, viewState, injector.createPreferencesStore().cancelBooking(viewState.booking), 1)
            is ReleaseBookingViewState3 -> runBookingAction(fragment, viewState, injector.createPreferencesStore().releaseBooking(viewState.booking), 2)
            is CameraPermissionViewState -> scanBooking(fragment, viewState)
            is SeeWhoIsInViewState -> showWhoIsIn(fragment, viewState)
            // In the office at the default location (the status choice loadBookings names it in): saved for that location.
            is AttendanceChangeViewState -> {
                viewStates.remove(viewState)
                preferences.defaultSetting?.location?.let { presentInOffice(it.id) }
            }
            is SelfCertificationViewState -> {
                viewStates.remove(viewState)
                mainPresenter()?.let { DialogExtensions.showSelfCertification(it, viewState.booking, viewState.locationID) }
            }
        }
    }

    /**
     * Check-in on a QR-enabled booking: the main screen's QR scanner for the booking; when it is
     * done with, the camera state leaves the stack (StackPopAction 0).
     */
    private fun scanBooking(fragment: FragmentTodayBookings, state: CameraPermissionViewState) {
        val controller = FragmentUtils.findListener(fragment, MainScreenController::class) ?: return
        actionTask.set(controller.submitBooking(state.booking, Defaults.defaultResource)
            .subscribe(StackPopAction(this, 0)) { StackPopAction(this, 0).run() })
    }

    /**
     * See who is in: the main screen's who-is-in floor plan of the state's floor; when it is left, the
     * state leaves the stack and the one beneath shows again (StackPopAction 2).
     */
    private fun showWhoIsIn(fragment: FragmentTodayBookings, state: SeeWhoIsInViewState) {
        if (seeWhoIsInTask.isRunning) return
        val controller = FragmentUtils.findListener(fragment, MainScreenController::class) ?: return
        seeWhoIsInTask.set(controller.showWhoIsIn(state.floor, state.selfCertificationStatusData)
            .subscribe(StackPopAction(this, 2)) { StackPopAction(this, 2).run() })
    }

    /**
     * Runs the delete (0), check-in (1) or release (2) of the booking state on top in the action
     * slot; TodayBookingStateAction ends it, TodayBookingErrorHandler when it fails.
     */
    private fun runBookingAction(fragment: FragmentTodayBookings, state: ScreenMarker, request: Completable, variant: Int) {
        if (actionTask.isRunning) return
        actionTask.set(
            request.subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(TodayBookingStateAction(this, state, variant), TodayBookingErrorHandler(this, fragment, 2))
        )
    }

    /**
     * Saves today's attendance of the update state on top, for the record and bookings of the today
     * state beneath it; UpdateRecordAction ends it, TodayBookingErrorHandler 0 when it fails.
     */
    private fun updateAttendance(fragment: FragmentTodayBookings, state: UpdateRecordViewState) {
        if (attendanceTask.isRunning) return
        val today = viewStates.lastOrNull { it is BookingsViewState2 || it is WorkFromHomeViewState } ?: return
        val records = if (today is BookingsViewState2) today.userOfficeRecords else (today as WorkFromHomeViewState).userOfficeRecords
        val bookings = (today as? BookingsViewState2)?.allTodayBookings?.map { it.booking } ?: emptyList()
        fragment.showProgressFragment("")
        attendanceTask.set(
            injector.createPreferencesStore().saveUserOfficeBookings(Date(), records.copy(attendanceType = state.attendanceType), bookings, state.locationID)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(UpdateRecordAction(this, fragment, state, 0), TodayBookingErrorHandler(this, fragment, 0))
        )
    }

    fun render(viewState: ViewState) = showViewState(viewState)

    /** Asks for the user's attendance today to be set to [type]; nothing is asked while a change runs. */
    fun changeAttendance(type: AttendanceType) {
        if (attendanceTask.isRunning) return
        viewStates.push(UpdateRecordViewState(type, null))
        showViewState(viewStates.peek())
    }

    /** Asks for the user to be set present today in the office [locationId]. */
    fun presentInOffice(locationId: Int) {
        if (attendanceTask.isRunning) return
        viewStates.push(UpdateRecordViewState(AttendanceType.PresentInOffice, locationId))
        showViewState(viewStates.peek())
    }

    /** Books a desk for the user: the main screen's desk booking tab. */
    fun addBookingForYourself() {
        mainPresenter()?.showToday()
    }

    /** Books a desk for a colleague: the main screen's book-for-colleague tab (refreshing the status first). */
    fun addBookingForColleague() {
        mainPresenter()?.closeFloorPlanAndRefresh()
    }

    /** The main screen's presenter, reached from the attached screen's activity. */
    private fun mainPresenter(): AndroidMainPresenter? {
        val fragment = view as FragmentTodayBookings? ?: return null
        return FragmentUtils.findListener(fragment, MainScreenController::class)?.activity?.presenterProvider?.get() as AndroidMainPresenter?
    }

    /** Tells the user why a request failed: a known error's message, else the error's own text. */
    fun handleError(error: Throwable) {
        val fragment = view as FragmentTodayBookings? ?: return
        fragment.showMessage(BookingUtils.getErrorMessage(context.resources, error)?.first
            ?: error.localizedMessage ?: context.getString(R.string.error_unknown, error.javaClass.simpleName))
    }
}
