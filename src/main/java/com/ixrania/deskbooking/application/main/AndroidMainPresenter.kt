package com.ixrania.deskbooking.application.main

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.booking.TeamRepository
import app.booking2.Injector
import app.booking2.ViewStateSupplier
import app.dispatch.CallbackDispatcher
import app.model.Booking
import app.model.RoomBooking
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.Colleague
import app.model.Preferences
import app.model.SampleData
import app.model.SelfCertificationData
import app.model.Desk
import app.model.LocalDateSlot
import U1.DateChangedEvent
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.prefs.AppPreferences
import app.session.BookingRepository
import app.session.SelfCertifyUser
import app.session.NorteVexRequestFunction
import app.session.CreateNorteVex
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import app.session.ServiceLocator
import app.session.UserOfficeRecordsMapper
import app.session.DateAction
import app.session.DownLoadBookings
import app.session.EmitterCompleteAction
import app.session.StateActionHandler
import java.util.concurrent.TimeUnit
import app.support.CommonUtils
import app.ui.state.BookingInfo
import app.ui.state.ViewState
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.settings.FragmentSettings
import com.ixrania.deskbooking.fragments.WebViewFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.CompletableSubject
import mvp.MainPresenter
import host.ErrorTracker
import mvp.MainView
import rx.DisposableHolder
import schedulers.IoScheduler
import schedulers.MainScheduler
import java.util.Date
import java.util.Stack

/**
 * The main screen's presenter: keeps the stack of the screens the user went through and shows its
 * top on MainActivity. The first entry is the tabbed main screen (MainViewState); the tab buttons
 * and the screens' listeners push, replace and pop the others.
 */
class AndroidMainPresenter(val context: Context, val injector: Injector) : MainPresenter(), ErrorTracker {

    /** The screens the user went through; the top one is shown. */
    val viewStack = Stack<ViewState>()

    val navigationStack: Stack<ViewState> get() = viewStack

    val viewStates: Stack<ViewState> get() = viewStack

    val screenStack: Stack<ViewState> get() = viewStack

    fun viewStateStack(): Stack<ViewState> = viewStack

    fun disposables(): CompositeDisposable = disposables

    private val preferences by lazy { AppPreferences(context) }

    /** Subscription slots: each holds the running request of one kind and ends with the presenter. */
    val statusSubscription = DisposableHolder(disposables)
    val loadingLoader = DisposableHolder(disposables)
    val alertLoader = DisposableHolder(disposables)
    val viewLoader = DisposableHolder(disposables)
    val scannerStateLoader = DisposableHolder(disposables)
    val geofenceLoader = DisposableHolder(disposables)
    val norteVexLoader = DisposableHolder(disposables)
    val norteVexAcceptLoader = DisposableHolder(disposables)
    val deskBookingLoader = DisposableHolder(disposables)
    val refreshLoader = DisposableHolder(disposables)
    val bookingActionLoader = DisposableHolder(disposables)
    val checkInLoader = DisposableHolder(disposables)
    val roomBookingLoader = DisposableHolder(disposables)
    val inviteLoader = DisposableHolder(disposables)
    val invitesLoader = DisposableHolder(disposables)
    val selfCertLoader = DisposableHolder(disposables)
    val norteVexProgress = DisposableHolder(disposables)
    val refreshDisposable = DisposableHolder(disposables)
    private val searchLoader = DisposableHolder(disposables)
    /** The request-to-office tab's load of the office days and bookings. */
    private val officeDaysLoader = DisposableHolder(disposables)

    /** Slots made on first use. */
    val refreshTimerLoader = lazy { DisposableHolder(disposables) }
    val floorPlanLoader = lazy { DisposableHolder(disposables) }
    val checkInLoaderTwo = lazy { DisposableHolder(disposables) }
    val attachLoader = lazy { DisposableHolder(disposables) }
    val teamLoader = lazy { DisposableHolder(disposables) }
    val signOutLoader = lazy { DisposableHolder(disposables) }
    val notificationLoader = lazy { DisposableHolder(disposables) }
    /** The bookings reload after a booking was made from a result screen (ResultDispatcher 0). */
    val bookingsDisposable = lazy { DisposableHolder(disposables) }

    /** The running QR or button check-in (submitScannedBooking). */
    val checkInProgress: DisposableHolder get() = checkInLoader

    /** The running delete of a booking is the running booking action. */
    val deleteBookingLoader: Lazy<DisposableHolder> = lazyOf(bookingActionLoader)

    fun getDeleteLoader(): DisposableHolder = bookingActionLoader

    fun getSearchLoader(): DisposableHolder = searchLoader

    /** The local store of bookings, team days, floors and user offices. */
    val dataStore: TeamRepository by lazy { injector.createSettingsRepository() }

    /** Desk bookings on the server (find, create, delete, release). */
    val bookingRepository: BookingRepository by lazy { injector.createPreferencesStore() }

    fun bookingRepository(): BookingRepository = bookingRepository

    fun repository(): BookingRepository = bookingRepository

    fun teamSource(): TeamRepository = dataStore

    /** The session's sync and state streams (refresh, downloads, AI booking). */
    val floorPlanRepository: ServiceLocator by lazy { MainPresenterFactory(this, 27)() as ServiceLocator }

    /** The bookings sync of the bookings screen (BookingsRefresher2). */
    val bookingsSynchronizer: BookingsSynchronizer by lazy { BookingsSynchronizer(bookingRepository, disposables) }

    private val norteVexInteractor by lazy { NorteVexInteractor(bookingRepository) }

    /** Team-day requests (the desks of a team day's floor). */
    fun norteVexInteractor(): NorteVexInteractor = norteVexInteractor

    /** The main screen's events; a changed day becomes the selected date. */
    private val viewModel by lazy {
        MainViewModel().also { model ->
            disposables.add(model.events.ofType(DateChangedEvent::class.java).subscribe { updateSelectedDate(it.date) })
        }
    }

    fun viewModel(): MainViewModel = viewModel

    /** Geofence set-up: LocationPermissionConsumer sets the client once location is permitted; MainPresenterHandler adds the geofences. */
    var geofenceClient: GeofencingClient? = null
    var geofencePendingIntent: PendingIntent? = null
    var pendingSubscription: Disposable? = null
    var geofenceList: List<Geofence> = ArrayList()

    /** Set until the first location permission check after start has rewritten the auto check-in card. */
    var isInitialized = true

    /** The day the main screen shows; null is today. */
    var selectedDate: Date? = null

    fun updateSelectedDate(date: Date?) {
        selectedDate = date
    }

    val selfCertAcceptLoader = lazy { DisposableHolder(disposables) }
    private val selfCertificationHolder = DisposableHolder(disposables)

    /** The running self-certification answer, cleared when it ends. */
    fun selfCertificationLoader(): DisposableHolder = selfCertificationHolder

    /** The running booking action (delete), cleared when it ends. */
    fun bookingActionProgress(): DisposableHolder = bookingActionLoader

    /** Asks for a new status (settings, default location, API version) whenever it emits. */
    private val statusRequests = BehaviorSubject.createDefault(Unit)

    override fun onStart() {
        disposables.add(injector.session.rtoSubject.observeOn(MainScheduler.get()).subscribe { updateRtoTab(it) })
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> registerDevice(task) }
        // The start's settings check: where the default location has a geofence and location is not
        // permitted, the auto check-in prompt goes on top (MainPresenterHandler 6).
        floorPlanLoader.value.set(viewStream.take(1).map(SettingsToStateMapper.FUNCTION_INSTANCE)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe(MainPresenterHandler(this, 6), MainPresenterHandler(this, 7)))
    }

    /**
     * Registers this installation's push token with the server once the token task completes
     * (SwitchFunction 25 posts it when none was registered or the token changed).
     */
    fun registerDevice(task: Task<String>) {
        checkInLoaderTwo.value.set(viewStream.take(1)
            .flatMapSingle(app.ui.listeners.SwitchFunction(25, task, this) as Function<Any, SingleSource<Any>>)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe(MainPresenterHandler(this, 16), MainPresenterHandler(this, 17)))
    }

    override fun attachView(view: MainView) {
        super.attachView(view)
        if (viewStack.isNotEmpty()) render(viewStack.peek())
        // The first attach: the stored settings give the main screen (signed out, the server screen) and start the
        // status request (SwitchingConsumer 2); MainPresenterHandler 4 first marks the session signed in.
        else disposables.add(Observable.just<Any>(injector.session).doOnNext(MainPresenterHandler(this, 4))
            .flatMap(PrefsStateMapper2.MAPPER as Function<Any, ObservableSource<Any>>).take(1)
            .subscribe(SwitchingConsumer(2, view, this, null), MainPresenterHandler(this, 5)))
    }

    private fun mainViewState(selectedTab: Int, args: Any?) = MainViewState(
        selectedTab = selectedTab,
        args = args,
        bookingInfo = BookingInfo(SampleData.emptyDeskBooking),
        deskBookingAllowed = preferences.systemSettings?.canBookForOthersGlobal ?: false,
        mandateToSetInOfficeSupported = preferences.preferences.getBoolean("key_mandate_to_set_in_office"),
        isRTOSupported = preferences.isRtoEnabled,
    )

    /** Shows the given state (normally the top of the stack) on the attached activity. */
    fun render(viewState: ViewState) {
        val activity = view as MainActivity? ?: return
        when (viewState) {
            is MainViewState -> showMainScreen(activity, viewState)
            is ShowWebUrlViewState -> showWebPage(activity, viewState.url)
            is AutoCheckInViewState -> showScreen(activity, "auto_check_in_view") { FragmentAutoCheckIn() }
            // Pushed over the tabs, the scanner hides them as MainActivity's pushed screens do: it is left by back or its
            // result, which end its bookingPermission (a tab left it waiting, and the card that opened it took no more taps).
            is ScannerViewState -> {
                // A scanner left earlier stays hidden: this booking's scanner is made anew in its place, and sets its title and arrow.
                activity.supportFragmentManager.run { findFragmentByTag("qr_scanner")?.takeIf { it.isHidden }?.let { beginTransaction().remove(it).commitNowAllowingStateLoss() } }
                showScreen(activity, "qr_scanner") {
                    com.ixrania.deskbooking.application.qrscanner.FragmentQrScanner().apply { arguments = Bundle().apply {
                        putParcelable("booking", viewState.deskBooking); putParcelable("room_booking", viewState.roomBooking)
                        putBoolean("camera_permission", viewState.permissionFromSettings) } }
                }
                utils.FragmentUtils.setTabsVisible(false, activity.supportFragmentManager, listOf("tabbed_view"))
            }
            is SelfCertificationMainViewState -> if (!selfCertAcceptLoader.value.isRunning) selfCertAcceptLoader.value.set(bookingRepository.selfCertification(viewState.locationID)
                .subscribeOn(IoScheduler.scheduler).observeOn(MainScheduler.get()).subscribe(MainPresenterCallback2(this, viewState, 1), MainPresenterCallback2(this, viewState, 2)))
            is DeleteBookingViewState -> if (!viewState.deleteConfirmed) {
                activity.showDeleteBookingDialog(context.getString(R.string.delete_booking), context.getString(android.R.string.cancel))
            }
            is ReleaseBookingViewState -> if (!viewState.releaseConfirmed) releaseTopBooking(viewState)
            is SeeColleagueScheduleViewState -> activity.showColleagueSchedule(viewState.teamMember, viewState.userDesk)
            is SeeWhoIsInFloorPlanViewState -> activity.showWhoIsInFloorPlan(viewState.selectedFloor, viewState.selfCertificationStatus)
            is NorteVexDeclinedViewState -> if (!viewState.declinedConfirmed) activity.showNorteVexDeclinedConfirmation(true)
            is NorteVexDeleteViewState2 -> if (!viewState.deleteConfirmed) activity.showNorteVexDeleteConfirmation()
            is NorteVexAcceptViewState2 -> if (!viewState.acceptConfirmation) acceptNorteVex(viewState) else if (!viewState.isNorteVexDetailView) showNorteVexDay(viewState, viewState.norteVexRecords)
                else if (viewState.currentUserBookedTeamDesk != SampleData.emptyNorteVexDesk) bookNorteVexDesk(viewState)
            is NorteVexDeclinedViewState2 -> showNorteVexDay(viewState, viewState.norteVexRecords)
            is ShowNorteVexFloorPlanViewState -> {
                // The plan shows on the Bookings tab, which it selects: the main state holds that tab (showTab).
                (viewStack.firstOrNull() as? MainViewState)?.let { viewStack[0] = it.copy(selectedTab = 1) }
                activity.showNorteVexFloorPlan(viewState.norteVexRecords, viewState.floorPlan, viewState.norteVexReservedDesk,
                    viewState.norteVexRecords.inviteesRecords.firstOrNull { it.isCurrentUser }?.invitationStatus ?: TeamInvitationStatus.NotResponded,
                    viewState.teamMembers.filterIsInstance<com.ixrania.condeco.domain.TeamMember>())
            }
            is BookDeskSearchResultViewState -> activity.showDeskSelection(viewState.title, viewState.user, viewState.availableDesks,
                viewState.floor, viewState.floorPlan, viewState.timeTitle, viewState.colleague, viewState.colleagueDesk,
                viewState.isChooseNorteVexWorkspace, viewState.wsType, viewState.selectedAttributes.filterIsInstance<android.os.Parcelable>(), viewState.isMultiDeskSelectable,
                viewState.isMultiDeskSelectable, viewState.isChooseNorteVexWorkspace, viewState.selectedMembers.filterIsInstance<com.ixrania.condeco.domain.TeamMember>(), viewState.selectedSlots.filterIsInstance<LocalDateSlot>(),
                viewState.inviteeNorteVexDeskList.filterIsInstance<NorteVexDesk>(), viewState.norteVexTitle, viewState.norteVexRecords, viewState.floors,
                viewState.bookingPeriod, viewState.supportsSeeWhoIsIn)
            // A desk chosen beside the colleague's (its time picked) is booked; otherwise the colleague's floor plan shows.
            is BookDeskNearByColleagueViewState -> if (viewState.selectedDesk != SampleData.emptyBooking && viewState.selectedDesk.id != viewState.colleagueDesk.id)
                submitNearbyBooking() else activity.showNearColleagueDesk(viewState.title, viewState.user, viewState.availableDesks,
                viewState.floor, viewState.floorPlan, viewState.timeTitle, viewState.colleague, viewState.colleagueDesk,
                viewState.isChooseNorteVexWorkspace, viewState.wsType, viewState.selectedAttributes.filterIsInstance<android.os.Parcelable>(), false,
                viewState.isBookAlternateDesk, false, viewState.selectedMembers.filterIsInstance<com.ixrania.condeco.domain.TeamMember>(), viewState.selectedSlots.filterIsInstance<LocalDateSlot>(),
                viewState.inviteeNorteVexDeskList.filterIsInstance<NorteVexDesk>(), viewState.norteVexTitle, viewState.norteVexRecords, viewState.floors,
                viewState.bookingPeriod, viewState.supportsSeeWhoIsIn)
            is BookDeskFloorPlanViewState -> activity.showDeskFloorPlan(viewState.booking, viewState.colleague, viewState.floorPlan,
                viewState.groupSettings, viewState.selfCertificationStatus, viewState.userEmail)
            is SendInvitesViewState -> if (!viewState.invitationSentConfirmed) sendInvites(viewState)
                else if (viewState.norteVexId != Int.MIN_VALUE) showInvitesSent(activity, viewState)
            // A booking's confirmation (an earlier one under its tag goes first); its Done button (ClickDispatcher 2) pushes the bookings or today state.
            is BookingConfirmationViewState -> {
                activity.supportFragmentManager.run { findFragmentByTag(viewState.tag)?.let { beginTransaction().remove(it).commitNowAllowingStateLoss() } }
                activity.showConfirmation(viewState.tag, viewState.wsType, viewState.workSpace, viewState.location, viewState.floor,
                    viewState.selectedSlots, viewState.group, viewState.from, viewState.to, viewState.colleague)
            }
            is BookingsViewState -> showBookings()
            is TodayViewState -> openNewBookings(Date())
        }
    }

    fun showViewState(viewState: ViewState) = render(viewState)

    fun showScreen(screen: ViewState) = render(screen)

    fun renderState(viewState: ViewState) = render(viewState)

    /**
     * Pops the top screen, unless it is the main screen, and shows the one beneath; a desk floor plan left so ends its
     * bookingViewed and goes, and so does a who-is-in floor plan (as MainBackNavigator does), a QR scanner ends its
     * bookingPermission (as MainScreenController.dismissScanner does) and a colleague's schedule its bookingViewed (as
     * MainScreenController.dismissOverlays does: the who-is-in plan it was opened from drops it then);
     * a web page opened over the booking details goes, and the details show again.
     */
    fun showPreviousScreen() {
        if (viewStack.size > 1 && viewStack.peek() is ShowWebUrlViewState) pageOpener?.takeIf { it.isAdded }?.let { return closeWebPage(it) }
        if (viewStack.size > 1) (viewStack.peek() as? ScannerViewState)?.bookingPermission?.onComplete()
        if (viewStack.size > 1) (viewStack.peek() as? SeeColleagueScheduleViewState)?.bookingViewed?.onComplete()
        if (viewStack.size > 1) (viewStack.peek() as? SeeWhoIsInFloorPlanViewState)?.let { endWhoIsIn(it) }
        if (viewStack.size > 1) (viewStack.pop() as? BookDeskFloorPlanViewState)?.let { plan ->
            plan.bookingViewed.onComplete()
            (view as MainActivity?)?.supportFragmentManager?.let { utils.FragmentUtils.removeFragments(it, listOf("fragment_desk_floor_plan")) }
        }
        if (viewStack.isNotEmpty()) render(viewStack.peek())
    }

    /** A who-is-in floor plan ends: its bookingViewed completes and its screen goes. */
    private fun endWhoIsIn(whoIsIn: SeeWhoIsInFloorPlanViewState) {
        whoIsIn.bookingViewed.onComplete()
        (view as MainActivity?)?.supportFragmentManager?.let { utils.FragmentUtils.removeFragments(it, listOf("fragment_who_is_in_floor_plan")) }
    }

    /** Drops every screen above the main screen and shows the given tab of it. */
    private fun showTab(tab: Int, args: Any?) {
        // The main state's own tab, selected for the screen over it (the team day's plan selects Bookings), leaves that screen shown.
        if (viewStack.size > 1 && (viewStack.firstOrNull() as? MainViewState)?.selectedTab == tab) return
        while (viewStack.size > 1 && viewStack.peek() !is MainViewState) viewStack.pop()
        val main = viewStack.lastOrNull() as? MainViewState
        if (main == null) viewStack.push(mainViewState(tab, args)) else viewStack[viewStack.lastIndex] = main.copy(selectedTab = tab, args = args)
        render(viewStack.peek())
    }

    /** Tab 0: desk booking. */
    fun showToday() = showTab(0, null)

    /** Tab 1: working windows. */
    fun showBookings() = showTab(1, null)

    /** Tab 2: home, at the given day. */
    fun openNewBookings(date: Date) = showTab(2, date)

    /** The last tab: more (settings). */
    fun closeFloorPlan() = showTab(lastTab(viewStack.firstOrNull() as? MainViewState ?: mainViewState(0, null)), null)

    /**
     * The fourth tab, when there are five: request to office or book for a colleague. Request to
     * office first loads the user's office days from today (RecordFetchSupplier kind 0) and, after
     * them, the bookings from today (UserOfficeRecordsMapper).
     */
    fun closeFloorPlanAndRefresh() {
        refreshCurrentStatus()
        val main = viewStack.firstOrNull() as? MainViewState
        if (main == null || !main.mandateToSetInOfficeSupported || !main.isRTOSupported) return showTab(3, null)
        val today = Date()
        officeDaysLoader.set(bookingRepository.fetchDayBookings(today)
            .flatMap(UserOfficeRecordsMapper(floorPlanRepository, today, 0) as Function<Any, SingleSource<Any>>)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe({ showTab(3, null) }) { showTab(3, null) })
    }

    /**
     * The user's office records turned return to office on or off (RtoSyncFunction's rtoSubject):
     * the tabs are made again, with or without its tab, on the tab that was shown. An unchanged flag
     * leaves the tabs that the start (SwitchingConsumer 2) made.
     */
    private fun updateRtoTab(enabled: Boolean) {
        val main = viewStack.firstOrNull() as? MainViewState ?: return
        val manager = (view as MainActivity? ?: return).supportFragmentManager
        if (main.isRTOSupported == enabled) return
        viewStack[0] = main.copy(isRTOSupported = enabled)
        val shown = viewStack.peek() as? MainViewState ?: return
        manager.findFragmentByTag("tabbed_view")?.let { manager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        render(shown)
        showTab(shown.selectedTab, shown.args)
    }

    /** More is the fifth tab when a fourth (request to office, book for a colleague) is shown. */
    private fun lastTab(state: MainViewState) =
        if (state.mandateToSetInOfficeSupported && state.isRTOSupported || state.deskBookingAllowed) 4 else 3

    /** A default location is set (or was not asked for): the booking options, the desk booking tab. */
    fun showBookingOptions(showWelcome: Boolean) = showTab(0, null)

    /** The bookings tab, where the new booking's colleagues are invited. */
    fun showSendInvites(args: Any?) = showTab(1, args)

    /** Shows the page in the app's web view, on top of the current screen. */
    fun openUrl(url: String) {
        pageOpener = (view as MainActivity?)?.supportFragmentManager?.findFragmentByTag("view_bookings")?.takeIf { it.isVisible }
        viewStack.push(ShowWebUrlViewState(url))
        render(viewStack.peek())
    }

    /**
     * Shows the booking's desk on its floor plan above the current screen; the returned Completable
     * ends when the user leaves the floor plan (its bookingViewed subject).
     */
    fun showBookingConfirmation(booking: Booking, colleague: Colleague, floorPlan: FloorPlan, groupSettings: GroupDeskSettings,
                                selfCertificationStatus: SelfCertificationStatusData, userEmail: String): Completable {
        if (viewStack.isNotEmpty() && viewStack.peek() is BookDeskFloorPlanViewState) (viewStack.pop() as BookDeskFloorPlanViewState).close()
        val state = BookDeskFloorPlanViewState(colleague, booking, floorPlan, groupSettings, selfCertificationStatus, userEmail,
            CompletableSubject.create())
        viewStack.push(state)
        render(state)
        return Completable.defer(ViewStateSupplier(state, 9) as Supplier<Completable>)
    }

    /** The desk confirmation of the bookings screen: the booked desk on its floor plan (showBookingConfirmation). */
    fun confirmDeskBooking(booking: Booking, colleague: Colleague, floorPlan: FloorPlan, groupSettings: GroupDeskSettings,
                           selfCertificationStatus: SelfCertificationStatusData, userEmail: String): Completable =
        showBookingConfirmation(booking, colleague, floorPlan, groupSettings, selfCertificationStatus, userEmail)

    /** Shows or hides the progress dialog on the attached activity. */
    fun toggleNotifications(show: Boolean) {
        val activity = view as MainActivity? ?: return
        if (show) activity.showProgress(context.getString(R.string.pleaseWait), false) else activity.hideLoading()
    }

    /**
     * Shows the top state again after a screen on the stack was replaced with new selections; a
     * search result whose desk was chosen (a floor-plan card's book button) is booked.
     */
    fun refreshTodayBookings() {
        val top = viewStack.lastOrNull() ?: return
        if (top is BookDeskSearchResultViewState && top.selectedDesk != SampleData.emptyBooking) submitNearbyBooking() else render(top)
    }

    /** Before another screen replaces the top one: a loading dialogue still shown goes. */
    fun onBeforeNavigation() {
        (view as MainActivity?)?.hideLoading()
    }

    /** The user's bookings from now on, loaded again and stored in place of the old ones. */
    fun observeBookings(): Observable<Any> = bookingRepository.refreshBookings(Date()).toObservable()

    /** The user confirmed the delete dialog: deletes the booking of the delete state on top. */
    fun onDeleteBookingConfirmed() {
        val state = viewStack.lastOrNull() as? DeleteBookingViewState ?: return
        if (bookingActionLoader.isRunning) return
        viewStack[viewStack.lastIndex] = state.copy(deleteConfirmed = true)
        runTopStateAction(bookingActionLoader, DeleteBookingViewState::class.java, state.bookingDelete,
            injector.createPreferencesStore().deleteBooking(state.booking), RxCallbackAdapter(10, this, state))
    }

    /** Releases the desk of the release state on top (no confirmation is asked); on failure the state leaves the stack. */
    private fun releaseTopBooking(state: ReleaseBookingViewState) {
        if (bookingActionLoader.isRunning) return
        viewStack[viewStack.lastIndex] = state.copy(releaseConfirmed = true)
        runTopStateAction(bookingActionLoader, ReleaseBookingViewState::class.java, state.bookingRelease,
            injector.createPreferencesStore().releaseBooking(state.booking)) { error -> endTopStateAction(bookingActionLoader, error) }
    }

    /**
     * Checks in to the desk booking, or to the room booking when no desk booking is given, with
     * the scanned code (empty without a QR code). The returned Completable ends when the check-in
     * is done; success is shown to the user.
     */
    fun submitScannedBooking(deskBooking: Booking, roomBooking: RoomBooking, scannedQrCode: String): Completable {
        val checkedIn = CompletableSubject.create()
        val request = if (deskBooking != SampleData.emptyDeskBooking) injector.createPreferencesStore().cancelBooking(deskBooking, scannedQrCode)
            else injector.createBookingRepository().checkInWithQrCode(roomBooking, scannedQrCode).ignoreElements()
        (view as MainActivity?)?.showProgress(context.getString(R.string.pleaseWait), false)
        checkInLoader.set(
            request.subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(BookingCheckInAction(this, checkedIn, 0)) { error ->
                    (view as MainActivity?)?.hideLoading()
                    checkedIn.onError(error)
                }
        )
        return checkedIn
    }

    /**
     * Answers the team-day invitation of a mail link (its encrypted team-day id; the server reads
     * the answer from it): the team day is then stored and shown (MainPresenterHandler 13), or the error (14).
     */
    fun openNorteVex(encryptedNorteVexId: String) {
        if (norteVexAcceptLoader.isRunning) return
        answerNorteVex(null, null, encryptedNorteVexId, MainPresenterHandler(this, 13), MainPresenterHandler(this, 14))
    }

    /** Declines the team day of the declined state on top once its confirmation was answered; NorteVexDeleteConsumer shows the outcome. */
    fun onNorteVexDeclineConfirmed() {
        val state = viewStack.lastOrNull() as? NorteVexDeclinedViewState ?: return
        if (norteVexAcceptLoader.isRunning) return
        viewStack[viewStack.lastIndex] = state.copy(declinedConfirmed = true)
        answerNorteVex(TeamInvitationStatus.Declined.ordinal, state.norteVexRecords.norteVexId, null, NorteVexDeleteConsumer(this, state, 0), NorteVexDeleteConsumer(this, state, 1))
    }

    /** Accepts the team-day invitation of the accept state on top; NorteVexAcceptConsumer shows the outcome. */
    private fun acceptNorteVex(state: NorteVexAcceptViewState2) {
        if (norteVexAcceptLoader.isRunning) return
        val accepting = NorteVexAcceptViewState2.copy(state)
        viewStack[viewStack.lastIndex] = accepting
        answerNorteVex(TeamInvitationStatus.Accepted.ordinal, state.norteVexRecords.norteVexId, null, NorteVexAcceptConsumer(this, accepting, 0), NorteVexAcceptConsumer(this, accepting, 1))
    }

    /**
     * Posts the answer to a team-day invitation (or a mail link's encrypted team-day id, which carries its answer); the
     * answered team day's records are stored (the bookings list's invitation rows follow the stored team days) and go to
     * onAnswer, a failure to onError.
     */
    private fun answerNorteVex(answer: Int?, norteVexId: Int?, encryptedNorteVexId: String?, onAnswer: Consumer<Any>, onError: Consumer<Any>) {
        val repository = bookingRepository
        (view as MainActivity?)?.showProgress(context.getString(R.string.pleaseWait), false)
        val request = (CommonUtils.singleOrError2(repository) as Single<Any>)
            .flatMap(CallbackDispatcher(6, answer, norteVexId, encryptedNorteVexId, repository) as Function<Any, SingleSource<Any>>)
            .flatMap { records -> dataStore.saveNorteVexRecords(records as List<app.model.NorteVexRecords>).toSingleDefault<Any>(records.first()) }
        norteVexAcceptLoader.set(
            repository.toRetryingFlowable<Any>(request)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(onAnswer, onError)
        )
    }

    /**
     * The team day of a link, accepted or not, on its floor plan: its reserved desks (GetReservedDeskStatus) and the plan of
     * its floor are loaded (CallbackDispatcher 9), and the floor plan takes the state's place.
     */
    private fun showNorteVexDay(state: ViewState, records: app.model.NorteVexRecords) {
        if (norteVexLoader.isRunning) return
        norteVexLoader.set(bookingRepository.fetchBookingById(records.norteVexId).toObservable()
            .flatMap { desks -> CallbackDispatcher(9, records, null, null, this).apply(Pair(records, desks)) as ObservableSource<Any> }
            .firstOrError()
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe({ loaded ->
                norteVexLoader.set(null)
                val (dayRecords, desks, floorPlan) = loaded as Triple<*, *, *>
                val index = viewStack.indexOf(state)
                if (index < 0) return@subscribe
                viewStack[index] = ShowNorteVexFloorPlanViewState(dayRecords as app.model.NorteVexRecords, floorPlan as FloorPlan,
                    desks as com.ixrania.condeco.domain.NorteVexReservedDesks, emptyList(), CompletableSubject.create())
                render(viewStack.peek())
            }, MainPresenterHandler(this, 0)))
    }

    /**
     * Accepted on the team day's floor plan with its reserved desk: the desk is booked for the team day
     * (BookReservedNorteVexDesk, NorteVexBookingFunction), then the bookings are shown; a refusal is reported as the
     * main screen's desk bookings report theirs (MainPresenterCallback 20: a taken desk, no team-day permission).
     */
    private fun bookNorteVexDesk(state: NorteVexAcceptViewState2) {
        if (deskBookingLoader.isRunning) return
        val records = state.norteVexRecords
        val day = DateTimeUtils.toInstant(records.norteVexDate).atZone(ZoneId.systemDefault()).toLocalDate()
        val reserved = state.currentUserBookedTeamDesk
        val floor = SampleData.emptyFloor.copy(id = records.floorId, name = records.norteVexSpaceFloorName)
        deskBookingLoader.set((CommonUtils.singleOrError2(bookingRepository) as Single<Any>)
            .flatMap(app.ui.listeners.NorteVexBookingFunction(records.norteVexId, LocalDateSlot(day, com.ixrania.condeco.domain.model.BookingType.AllDay),
                Desk(reserved.deskId, reserved.deskName), bookingRepository, floor) as Function<Any, SingleSource<Any>>)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe({ deskBookingLoader.set(null); showBookings() }, { error -> deskBookingLoader.set(null); MainPresenterCallback(this, 20).onError(error) }))
    }

    /** Creates the team day of the invite state on top (CreateNorteVex); SendInvitesCallback shows the outcome. */
    private fun sendInvites(state: SendInvitesViewState) {
        if (inviteLoader.isRunning) return
        val sent = state.copy(invitationSentConfirmed = true)
        viewStack[viewStack.lastIndex] = sent
        val request = (CommonUtils.singleOrError2(bookingRepository) as Single<Any>).flatMap(CreateNorteVex(state.selectedMembers.filterNotNull(),
            state.selectedDesks, state.floor, state.title, state.description, state.selectedDate) as Function<Any, SingleSource<Any>>)
        inviteLoader.set(
            bookingRepository.toRetryingFlowable<Any>(request)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(SendInvitesCallback(this, sent, 0), SendInvitesCallback(this, sent, 1))
        )
    }

    /** The team day is created: its confirmation shows the invited members and the reserved desks. */
    private fun showInvitesSent(activity: MainActivity, state: SendInvitesViewState) =
        activity.showNorteVexConfirmation(state.selectedMembers.filterNotNull(),
            state.selectedDesks.map { NorteVexDesk(it.id, NorteVexDeskStatus.Reserved, it.name, "", "", "") }, state.selectedDate, state.floor,
            state.floorPlan, state.norteVexId, SampleData.emptyNorteVexRecord, TeamInvitationStatus.NotResponded, state.title, SampleData.emptyNorteVexDesk)

    /** Cancels the team day of the delete state on top once its confirmation was answered; the state then leaves the stack. */
    fun onNorteVexDeleteConfirmed() {
        val state = viewStack.lastOrNull() as? NorteVexDeleteViewState2 ?: return
        if (norteVexAcceptLoader.isRunning) return
        viewStack[viewStack.lastIndex] = state.copy(deleteConfirmed = true)
        val repository = bookingRepository
        val delete = CommonUtils.singleOrError2(repository)
            .flatMapCompletable { session -> NorteVexRequestFunction(state.norteVexId, repository, 0).apply(session as Any) as Completable }
        runTopStateAction(norteVexAcceptLoader, NorteVexDeleteViewState2::class.java, state.norteVexDeleted, delete) { error ->
            MainPresenterCallback(this, 2).onError(error)
        }
    }

    /**
     * The team-day decline or delete confirmation was dismissed: its state leaves the stack and the screen beneath stays as
     * it was (the closed state ends the team-day plan's own state, which showing the plan again would render anew).
     */
    fun onNorteVexConfirmationCancelled() {
        val top = viewStack.lastOrNull()
        if (top is NorteVexDeclinedViewState || top is NorteVexDeleteViewState2) (viewStack.pop() as java.io.Closeable).close()
    }

    /** Puts the QR scanner for the booking on top; the returned Completable ends when the scanner is done with. */
    fun openQrScanner(deskBooking: Booking, roomBooking: RoomBooking): Completable {
        val scanner = ScannerViewState(deskBooking, roomBooking, false, false, false, CompletableSubject.create())
        viewStack.push(scanner)
        render(scanner)
        return scanner.bookingPermission
    }

    /** Posts the answer of the self-certification dialog for the self-certification state on top. */
    fun onSelfCertificationAnswer(agree: Boolean) {
        val state = viewStack.lastOrNull() as? SelfCertificationMainViewState ?: return
        if (selfCertificationHolder.isRunning) return
        val answer = CommonUtils.singleOrError2(injector.createPreferencesStore())
            .flatMapCompletable { SelfCertifyUser(agree, state.locationID).apply(it) as Completable }
        runTopStateAction(selfCertificationHolder, SelfCertificationMainViewState::class.java, state.selfCertificationSubject,
            answer, MainPresenterCallback2(this, state, 2))
    }

    /**
     * Runs the request of the state on top with the progress dialog shown; when it is done the state
     * leaves the stack, its subject completes and the screen beneath is shown.
     */
    private fun runTopStateAction(holder: DisposableHolder, stateType: Class<out ViewState>, done: CompletableSubject,
                                  request: Completable, onError: Consumer<in Throwable>) {
        (view as MainActivity?)?.showProgress(context.getString(R.string.pleaseWait), false)
        holder.set(
            request.subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe({
                    holder.set(null)
                    (view as MainActivity?)?.hideLoading()
                    if (viewStack.isNotEmpty() && stateType.isInstance(viewStack.peek())) viewStack.pop()
                    done.onComplete()
                    if (viewStack.isNotEmpty()) render(viewStack.peek())
                }, onError)
        )
    }

    /** A failed top-state request: the state leaves the stack with the error and the screen beneath is shown. */
    private fun endTopStateAction(holder: DisposableHolder, error: Throwable) {
        holder.set(null)
        val activity = view as MainActivity?
        activity?.hideLoading()
        val top = viewStack.lastOrNull()
        if (top is ReleaseBookingViewState && viewStack.size > 1) {
            viewStack.pop()
            top.bookingRelease.onError(error)
        }
        activity?.showErrorMessage(error.localizedMessage ?: context.getString(R.string.error_unknown, error.javaClass.simpleName))
        if (viewStack.isNotEmpty()) render(viewStack.peek())
    }

    /** The desk selection on top passed the self-certification check: it leaves the stack and its search goes on. */
    fun continueToDeskSearch() {
        val state = viewStack.lastOrNull() as? BookDeskSelectionViewState ?: return
        viewStack.pop()
        state.deskSearch.onComplete()
        if (viewStack.isNotEmpty()) render(viewStack.peek())
    }

    /** A new booking on a floor passed the self-certification check: the selection goes on to the floor's booking. */
    fun continueToFloorBooking() = continueToDeskSearch()

    /**
     * The desk's location asks for self-certification: the dialog state goes on top; once answered,
     * the nearby booking is submitted (submitNearbyBooking).
     */
    fun showSelfCertification(desk: Desk, floor: Floor) {
        val state = SelfCertificationMainViewState(SampleData.emptyDeskBooking, emptyList(), desk, true, false,
            SelfCertificationData("", ""), null, CompletableSubject.create(), floor.group.wsType.location.id)
        selfCertLoader.set(state.selfCertificationSubject.subscribe({ submitNearbyBooking() }, { }))
        viewStack.push(state)
        render(state)
    }

    /**
     * Books the selected desk of the newest search result or who-is-in floor plan on the stack for
     * its user and slots; when booked, its subject completes, it leaves the stack and the booking's confirmation shows.
     */
    fun submitNearbyBooking() {
        if (deskBookingLoader.isRunning) return
        val state = viewStack.lastOrNull { it is BookDeskSearchResultViewState || it is SeeWhoIsInFloorPlanViewState || it is BookDeskNearByColleagueViewState } ?: return
        val request = when (state) {
            is BookDeskSearchResultViewState -> bookingRepository.bookDesk(state.user, state.selectedDesk, state.floor,
                state.selectedSlots.filterIsInstance<LocalDateSlot>(), false)
            // The desk near a colleague is booked for the signed-in user (the state's user is the empty colleague).
            is BookDeskNearByColleagueViewState -> bookingRepository.bookDesk(Colleague(preferences.userId.toInt(), preferences.userFirstName + " " +
                preferences.userLastName, preferences.userEmail, Date()), state.selectedDesk, state.floor, state.selectedSlots.filterIsInstance<LocalDateSlot>(), false)
            else -> (state as SeeWhoIsInFloorPlanViewState).let {
                bookingRepository.bookDesk(it.colleagueUser, it.selectedDesk, it.selectedFloor, it.selectedSlots, false)
            }
        }
        (view as MainActivity?)?.showProgress(context.getString(R.string.pleaseWait), false)
        deskBookingLoader.set(
            request.flatMap(MainPresenterCallback(this, 1) as Function<Any, SingleSource<Any>>).subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(when (state) {
                    // Each booking ends as the app ends it: its state goes and the booking's confirmation shows (CallbackDispatcher 8,
                    // SwitchingConsumer 4 and 5; the who-is-in plan is ended first, as leaving it ends it).
                    is BookDeskSearchResultViewState -> CallbackDispatcher(8, this, state, state.floor, state.selectedSlots.filterIsInstance<LocalDateSlot>())
                    is BookDeskNearByColleagueViewState -> SwitchingConsumer(4, this, state, state.selectedSlots.filterIsInstance<LocalDateSlot>())
                    else -> (state as SeeWhoIsInFloorPlanViewState).let { plan -> Consumer<Any> { milestones ->
                        viewStack.remove(plan)
                        endWhoIsIn(plan)
                        SwitchingConsumer(5, this, plan, plan.selectedSlots).accept(milestones)
                    } }
                }) { error ->
                    // A refused desk near the colleague is no longer the chosen one, so the plan shows again.
                    if (state is BookDeskNearByColleagueViewState && viewStack.contains(state)) viewStack[viewStack.indexOf(state)] = state.copy(selectedDesk = SampleData.emptyBooking)
                    endTopStateAction(deskBookingLoader, error)
                }
        )
    }

    /**
     * The user is in the office on the day (today when none): the self-certification dialog goes
     * on top when the default location asks for it and the user has not certified that day.
     */
    fun checkSelfCertification(settings: Preferences, selectedDate: Date?) {
        val location = settings.defaultSetting?.location ?: return
        if (!location.enableSelfCertification) return
        val day = selectedDate?.let { DateTimeUtils.toInstant(it).atZone(ZoneId.systemDefault()).toLocalDate() } ?: LocalDate.now()
        if (settings.selfCertified == "${day.formatLocalDate()}|Certified") return
        if (viewStack.lastOrNull() is SelfCertificationMainViewState) return
        val state = SelfCertificationMainViewState(SampleData.emptyDeskBooking, emptyList(), Desk(Int.MIN_VALUE, ""), false, false,
            SelfCertificationData("", ""), null, CompletableSubject.create(), location.id)
        viewStack.push(state)
        render(state)
    }

    /**
     * Today's team-day bookings arrived for the desk chosen on the state's floor plan: the state's
     * screen is shown again with them.
     */
    fun refreshColleagueBooking(bookings: Any, desk: Desk, viewState: ViewState) {
        if (viewStack.isNotEmpty()) render(viewStack.peek())
    }

    /** The user cancelled the self-certification dialog. */
    fun onSelfCertificationCancelled() {
        if (viewStack.isNotEmpty() && viewStack.peek() is SelfCertificationMainViewState) (viewStack.pop() as SelfCertificationMainViewState).close()
        if (viewStack.isNotEmpty()) render(viewStack.peek())
    }

    /** The user cancelled the delete dialog. */
    fun onDeleteBookingCancelled() {
        if (viewStack.isNotEmpty() && viewStack.peek() is DeleteBookingViewState) (viewStack.pop() as DeleteBookingViewState).close()
        if (viewStack.isNotEmpty()) render(viewStack.peek())
    }

    /** A failed request of the main screen: the progress is hidden and the error shown. */
    fun onError(error: Throwable) {
        val activity = view as MainActivity? ?: return
        activity.hideLoading()
        activity.showErrorMessage(error.localizedMessage ?: context.getString(R.string.error_unknown, error.javaClass.simpleName))
    }

    fun onSessionExpired(methodName: String) {
        (view as MainActivity?)?.logOut(methodName)
    }

    /** A screen's request met an expired session (the screens' ErrorTracker): the user is signed out. */
    override fun trackMethod(methodName: String) = onSessionExpired(methodName)

    /**
     * Signs out (the re-login dialog's answer): the installation's push registration is dropped,
     * the local data cleared, then the start screen opens (MainPresenterCallback 5).
     */
    fun signOut() {
        signOutLoader.value.set(viewStream.take(1).map(SessionMapper)
            .flatMapCompletable(MainPresenterCallback(this, 5) as Function<Any, Completable>)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe({ }, MainPresenterHandler(this, 12)))
    }

    /** The geofences of the presenter's list, entered at once when the device is already inside one. */
    fun buildGeofenceRequest(): GeofencingRequest {
        val builder = GeofencingRequest.Builder()
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
        builder.addGeofences(geofenceList)
        return builder.build()
    }

    /** Drops the geofences added before with the cached pending intent, so the ones added next replace them. */
    fun registerGeofence() {
        val intent = geofencePendingIntent ?: return
        geofenceClient?.removeGeofences(intent)
    }

    /** Asks the status stream for fresh settings. */
    fun refreshCurrentStatus() = statusRequests.onNext(Unit)

    /**
     * The stored status, read once per subscription (MainActivity's resume check, MainPresenterCallback 8,
     * whose wait-for-renewal branch asks refreshCurrentStatus again).
     */
    fun statusUpdates(): Observable<Preferences> = statusRequests.take(1).map { preferences }

    fun stateUpdates(): Observable<Preferences> = statusUpdates()

    /**
     * The bookings tab's own download of the bookings from now on: the download pipeline on
     * downloadRequests is started once, a DownLoadBookings is sent (MainPresenterCallback 4) and
     * its state ends in MainPresenterCallback 3.
     */
    fun getBookingsOnly() {
        val repository = floorPlanRepository
        if (!repository.downloadRequests.hasObservers()) repository.disposables().add(repository.downloadRequests.ofType(DownLoadBookings::class.java)
            .map { DateAction(it.startDate) }
            .filter(StateActionHandler(repository, 10))
            .switchMap(StateActionHandler(repository, 10) as Function<Any, ObservableSource<Any>>)
            .observeOn(IoScheduler.scheduler)
            .subscribe(StateActionHandler(repository, 10), StateActionHandler(repository, 11), EmitterCompleteAction(repository, 0)))
        if (!loadingLoader.isRunning) loadingLoader.replace(repository.dayBookingsState().subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get()).subscribe(MainPresenterCallback(this, 3)))
        if (!alertLoader.isRunning) alertLoader.replace(Observable.timer(50L, TimeUnit.MILLISECONDS).subscribe(MainPresenterCallback(this, 4)))
    }

    /** The stored status, once, that the auto check-in choice (MainPresenterCallback 13) rewrites. */
    fun observeCheckIn(): Observable<Any> = statusUpdates().take(1).map { it }

    /** The session's stored preferences, read once (the injector's session observable). */
    val viewStream: Observable<Any> get() = injector.sessionObservable()

    /** The first load when the activity starts: the session's stored preferences. */
    fun initialLoad(): Observable<Any> = viewStream

    /**
     * Registers the geofences of the user's office locations for auto check-in, from the stored
     * status, again on every refreshCurrentStatus; with subscribe the geofences are added again (LocationPermissionConsumer).
     */
    override fun refreshTeamDays(subscribe: Boolean) {
        geofenceLoader.set(
            statusRequests.map { preferences }.switchMap(MainPresenterCallback(this, 29) as Function<Preferences, ObservableSource<Any>>)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(LocationPermissionConsumer(this, subscribe, 0), MainPresenterHandler(this, 19))
        )
    }

    /** After signing out: back to the start screen. */
    fun reloadBookingsCount() {
        (view as MainActivity?)?.navigateToStartup()
    }

    /** True while the tabs are being added: their first tab's selection is shown once they are in. */
    private var addingTabs = false

    private fun showMainScreen(activity: MainActivity, requested: MainViewState) {
        if (addingTabs) return
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag("tabbed_view") == null) {
            addingTabs = true
            val tabs = FragmentMainTabsContainer()
            tabs.arguments = Bundle().apply {
                putBoolean("desk_allowed", requested.deskBookingAllowed)
                putBoolean("mandate_set_in_office", requested.mandateToSetInOfficeSupported)
                putBoolean("rto_supported", requested.isRTOSupported)
            }
            try {
                manager.beginTransaction().add(R.id.main_fragment_holder, tabs, "tabbed_view").commitNowAllowingStateLoss()
            } finally {
                addingTabs = false
            }
        }
        // The tabs that a covering screen hid (a booking's confirmation) show again with the main screen.
        else manager.findFragmentByTag("tabbed_view")?.takeIf { it.isHidden }?.let { manager.beginTransaction().show(it).commitNowAllowingStateLoss() }
        val state = viewStack.lastOrNull() as? MainViewState ?: requested
        val lastTab = lastTab(state)
        val screen: Pair<String, () -> Fragment> = when (state.selectedTab) {
            0 -> "find_workspace_search" to { FragmentSearchWorkspace() }
            1 -> "fragment_my_bookings" to { FragmentBookings() }
            2 -> "today_view" to { FragmentTodayBookings().apply { arguments = Bundle().apply { putSerializable("arg_any", state.args as? Date) } } }
            lastTab -> "settings" to { FragmentSettings() }
            3 -> if (state.mandateToSetInOfficeSupported && state.isRTOSupported) "fragment_my_bookings" to { FragmentBookings() }
                else "find_colleague" to { FragmentFindColleague() }
            else -> return activity.selectTab(state.selectedTab)
        }
        showScreen(activity, screen.first, screen.second)
        if (state.selectedTab == lastTab) activity.showSettings(true, true, lastTab == 4, false)
        else activity.findViewById<android.view.View>(R.id.toolbar)?.visibility = android.view.View.VISIBLE
        if (state.selectedTab == 1) getBookingsOnly()
        activity.selectTab(state.selectedTab)
    }

    private fun showWebPage(activity: MainActivity, url: String) {
        // A page left by a tab change stays hidden: the link opens a new page in its place.
        activity.supportFragmentManager.run { findFragmentByTag("fragment_web_view")?.let { beginTransaction().remove(it).commitNowAllowingStateLoss() } }
        showScreen(activity, "fragment_web_view") { WebViewFragment().apply { arguments = Bundle().apply { putString("arg_url", url) } } }
    }

    /**
     * The booking details screen (view_bookings, on the activity's back stack, not on this stack)
     * that the shown web page was opened over: leaving the page shows the details again.
     */
    private var pageOpener: Fragment? = null

    private fun closeWebPage(opener: Fragment) {
        viewStack.pop()
        pageOpener = null
        val manager = opener.parentFragmentManager
        val transaction = manager.beginTransaction().show(opener)
        manager.findFragmentByTag("fragment_web_view")?.let { transaction.remove(it) }
        transaction.commitNowAllowingStateLoss()
        opener.userVisibleHint = true
    }

    /**
     * Puts the screen with this tag in the content area (created on first use) and hides the others; as in a pager, the
     * hidden screens are not visible to the user and a screen shown again is, so it shows its own title and back arrow.
     */
    fun showScreen(activity: MainActivity, tag: String, create: () -> Fragment) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        FragmentTags.screenTags.filter { it != tag && it != "tabbed_view" }
            .mapNotNull { manager.findFragmentByTag(it) }
            .forEach { transaction.hide(it); it.userVisibleHint = false }
        val existing = manager.findFragmentByTag(tag)
        // A screen that a pushed screen (desk selection, confirmation) covered kept its mark, and a new screen starts
        // marked: each is marked anew once shown, so it sets its own title and back arrow (the previous screen's title stayed).
        if (existing == null) transaction.add(MAIN_CONTENT, create(), tag) else transaction.show(existing)
        transaction.commitNowAllowingStateLoss()
        manager.findFragmentByTag(tag)?.run { userVisibleHint = false; userVisibleHint = true }
    }

    /** The settings screen: shown, with the auto check-in, location and third switches. */
    data class SettingsViewState(val isShown: Boolean, val autoCheckIn: Boolean, val location: Boolean, val thirdSetting: Boolean) : ViewState

    /** Find colleagues: whether snoozing users is enabled and the first-time hint was shown. */
    data class FindColleaguesViewState(val snoozeUserEnabled: Boolean, val firstTimerShown: Boolean, val isSearching: Boolean) : ViewState

    /** A sign-in in progress; dropped when loading ends. */
    class LoginProgressViewState : ViewState

    /** Today's bookings. */
    class TodayViewState : ViewState

    private companion object {
        /** The activity's content area (activity_main); the tabs stand under it, in main_fragment_holder. */
        const val MAIN_CONTENT = 2131362384
    }
}
