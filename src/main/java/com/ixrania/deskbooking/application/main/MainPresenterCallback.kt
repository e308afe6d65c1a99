/*
 * Routes the main screen presenter's Rx callbacks. One class serves as both a Consumer and a
 * Function, and the caseIndex given at construction picks which branch of accept or apply runs.
 * accept casts each received value and passes it to handlers for loading states, timer ticks,
 * pairs, preferences and errors. Each handler usually empties one of the presenter's loaders and
 * then updates the view or navigationStack. apply builds streams for callers to subscribe to: team
 * data, booking lists, the sign-out clear chain and bookings mapped to desks. Some branches
 * subscribe new instances with other indices, such as 10, 6 and 7, so several indices are steps of
 * one flow.
 */
package com.ixrania.deskbooking.application.main

import analytics.logError
import api.ServiceRequestFunction
import booking.CacheClearer
import app.booking.CountryPresenceChecker as CountryClearer
import booking.GroupClearer
import app.booking.TeamRepository as LocalDataStore
import app.booking.LocationPurger
import booking.MandatorySelfCertToggleClearer
import booking.ProfileSectionClearer
import app.booking.RealmSource as ReactiveCache
import app.booking.RegionsCleanup as RegionClearer
import app.booking.RoomClearer
import app.booking.SchedulerProvider
import app.booking.SearchableAttributeClearer
import app.booking.SelfCertificationLoader as SelfCertifiedDatesClearer
import app.booking.NorteVexRecordsCleanup as TeamDayClearer
import app.booking.WsTypeCleanupFunction
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.DeskAlreadyBookedException
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.NoMoreAllowanceForMonthException
import com.ixrania.condeco.domain.NoMoreAllowanceForWeekException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.PermissionNotAllowedForNorteVexBookingException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ResourceNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.condeco.domain.WorkRemotelyBookedException
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AutoCheckInViewState
import com.ixrania.deskbooking.application.main.PullToRefreshBookingViewState
import com.ixrania.deskbooking.application.main.NorteVexDeleteViewState2 as NorteVexDeleteViewState
import app.booking2.ServiceModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.net.SocketTimeoutException
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import app.databinding.CacheCleaner as ClearDataAction
import app.model.Prefs
import app.model2.RecordMapper
import schedulers.AppSchedulers
import sdk.pendo.io.Pendo
import app.session.ActionMapper
import app.session.DownLoadBookings as DownloadBookings
import app.session.EmitterCompleteAction
import session.RefreshRequest
import app.session.StateActionHandler
import app.session.TimerTickMapper
import state.IdleState
import state.LoadingState
import state.RefreshEvent
import app.prefs.PreferenceStore
import app.support.CommonUtils
import schedulers.MainScheduler
import utils.showMessage

/**
 * caseIndex is fixed per instance and every method switches on it, so one index can mean different
 * things in accept and apply. For example, index 0 starts a Pendo session when consumed but builds
 * the team data stream when used as a function. An index with no branch of its own in accept falls
 * through to onError and must therefore carry a Throwable.
 */
class MainPresenterCallback(val presenter: AndroidMainPresenter, val caseIndex: Int) : Consumer<Any?>, Function<Any?, Any?> {

    /**
     * Reached from accept for indices 13, 15 and 28. Index 28 has no branch of its own and only
     * empties geofenceLoader. prefs must be a PreferenceStore or the cast throws
     * ClassCastException.
     */
    fun handlePreferences(prefs: Prefs) {
        when (caseIndex) {
            13 -> {
                (prefs as PreferenceStore).apply {
                    // Auto check-in is switched off both as a stored key and through the
                    // autoCheckIn property, and the repeat-visit and first-auto-check-in keys are
                    // set to true, all before applyEdits is called.
                    putBoolean("key_auto_check_in", false)
                    autoCheckIn = false
                    putBoolean("key_repeat_visit", true)
                    putBoolean("key_first_auto_check_in", true)
                    applyEdits()
                }
                //must close automatic check in modal
                val navigationStack = presenter.navigationStack
                val autoCheckInState: Pair<Int, AutoCheckInViewState>? =
                    if (navigationStack.isNotEmpty()) {
                        // indexOfLast picks the last matching entry, so if several
                        // AutoCheckInViewState entries are stacked only that one is removed; a
                        // result of -1 means none and yields null.
                        val autoCheckInIndex = navigationStack.indexOfLast { it is AutoCheckInViewState }
                        if (autoCheckInIndex >= 0) {
                            Pair(autoCheckInIndex, navigationStack[autoCheckInIndex] as AutoCheckInViewState)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                // Removing by index leaves every other state in place. With no match the stack is
                // untouched, but the top state is still shown again below.
                autoCheckInState?.let { state -> presenter.navigationStack.removeElementAt(state.first) }
                // Whatever state is now on top is shown again, which takes the screen off the
                // check-in modal.
                val state = presenter.navigationStack.peek()
                presenter.showViewState(state)
                // The success message needs an attached view. Without one, the preferences and
                // stack still change but nothing is shown.
                presenter.view?.let {
                    showMessage(it, presenter.context.getString(R.string.auto_check_in_for_booked_only_successful))
                }
                presenter.geofenceLoader.replace(null)
            }

            // Unlike case 13, the loader is emptied before the preferences change, and only the
            // auto check-in key and property are turned off. The repeat-visit flags and the
            // navigation stack are left alone.
            15 -> {
                presenter.geofenceLoader.replace(null)
                (prefs as PreferenceStore).apply {
                    autoCheckIn = false
                    putBoolean("key_auto_check_in", false)
                    applyEdits()
                }
            }

            else -> {
                presenter.geofenceLoader.replace(null)
            }
        }
    }

    /**
     * Casts t to the type its case expects and hands it to the matching handler. A value of
     * another type throws ClassCastException inside the stream's consumer.
     */
    override fun accept(t: Any?) {
        when (caseIndex) {
            0 -> {
                val (userName, userRole, accessLevel, isHideUserLoginEventsEnabled) = t as Model.Quadruple<String, String, String, Boolean>

                // The session is started only when the fourth value is true. viewLoader is emptied
                // afterwards in both cases.
                if (isHideUserLoginEventsEnabled) {
                    val baseUri = userName.removePrefix("https://")
                    val visitorData = LinkedHashMap<String, Any>()
                    visitorData["access_level"] = accessLevel
                    val lowerCaseUri = baseUri.lowercase(Locale.ROOT)
                    val accountId = lowerCaseUri.substringBefore("/")
                    // Only access_level is sent as visitor data, and the account id is also passed
                    // as the second argument.
                    Pendo.startSession(accountId + "_" + userRole, accountId, visitorData, null)
                }
                presenter.viewLoader.replace(null)
            }

            // Indices 6 and 10 are the consumers of refreshState and aiBookingState that this
            // class subscribes itself. Their IdleState handling is in onLoadingState.
            3, 6, 10, 26 -> onLoadingState(t as LoadingState)

            // Ticks arrive here as Long, such as the 50 ms timer subscribed with index 7 in
            // handlePair. Only the index decides what happens, not the value.
            4, 7, 25, 27 -> onTimerTick(t as Long)

            // Index 8 expects a Date and Boolean pair; index 18 expects two strings holding
            // counts.
            8, 18 -> handlePair(t as Pair<*, *>)

            11 -> {
                // alertLoader is emptied whether or not AI booking is enabled. When the flag is
                // false, nothing else happens.
                val aIBookingEnabledForUser = t as Boolean

                presenter.alertLoader.replace(null)

                if (aIBookingEnabledForUser) {
                    val loader = presenter.selfCertLoader
                    val repository = presenter.floorPlanRepository
                    // start the polling pipeline once, afterwards only signal a new load
                    val aiBookingState =
                        if (!repository.aiBookingState().hasObservers()) {
                            // Observable.timer emits a single tick after ten seconds and then
                            // completes, so the filter and switchMap receive exactly one item from
                            // this source.
                            val ticks = Observable.timer(10L, TimeUnit.SECONDS).map(TimerTickMapper)
                            val disposable = ticks.filter(StateActionHandler(repository, 3))
                                .switchMap(StateActionHandler(repository, 4) as Function<Any, ObservableSource<Any>>)
                                .subscribeOn(AppSchedulers.io)
                                .subscribe(
                                    StateActionHandler(repository, 6),
                                    StateActionHandler(repository, 7),
                                    EmitterCompleteAction(repository, 3)
                                )
                            // The disposable is kept in the repository's disposables rather than
                            // in selfCertLoader, which below holds only the state subscription.
                            repository.disposables().add(disposable)
                            repository.aiBookingState()
                        } else {
                            // Once a subscriber exists, pushing RefreshEvent into the existing
                            // aiBookingState requests a new load without building a second
                            // pipeline.
                            repository.aiBookingState().onNext(RefreshEvent)
                            repository.aiBookingState()
                        }
                    // The state stream is observed on the main thread by a new callback with index
                    // 10. On IdleState it empties selfCertLoader, the loader holding this
                    // subscription, and reacts to session, suspension and profile errors.
                    loader.replace(
                        aiBookingState
                            .subscribeOn(AppSchedulers.io)
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(MainPresenterCallback(presenter, 10))
                    )
                }
            }

            // Indices 13, 15 and 28 receive the preference store; see handlePreferences.
            13, 15, 28 -> handlePreferences(t as Prefs)

            else -> onError(t as Throwable)
        }
    }

    /**
     * Builds and returns a stream for the caller to subscribe to. The result differs by case: a
     * flatMapped team data stream, a SingleSource, a Completable, or mapped bookings. Callers must
     * treat the result as what their own index yields.
     */
    override fun apply(t: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val (settings, isSelfCertificationEnabled, isPreSelectAttributesEnabled, isAddInvitesEnabled, isAnyLocationWithinCompanyEnabled, accessLevel, baseUri) = t as SevenValueTuple<DefaultSetting, Boolean, Boolean, Boolean, Boolean, String, String>

                // Every emission of the team repository's data is flatMapped through
                // NorteVexResultMapperFunction with the seven unpacked values. The cast to
                // ServiceModule throws if the injector is another type.
                return (presenter.injector as ServiceModule).createTeamRepository()
                    .observeData()
                    .flatMap(
                        NorteVexResultMapperFunction(
                            presenter,
                            settings,
                            isSelfCertificationEnabled,
                            isPreSelectAttributesEnabled,
                            isAddInvitesEnabled,
                            isAnyLocationWithinCompanyEnabled,
                            accessLevel,
                            baseUri
                        )
                    )
            }

            // Cases 1 to 4 forward to loadBookingList with the same index, which picks the
            // RecordMapper variant. t must be a List.
            1 -> {
                return loadBookingList(t as List<*>)
            }

            2 -> {
                return loadBookingList(t as List<*>)
            }

            3 -> {
                return loadBookingList(t as List<*>)
            }

            4 -> {
                return loadBookingList(t as List<*>)
            }

            5 -> {
                // sessionToken may be null and is passed on unchanged. baseUri decides whether a
                // remote logout is attempted at all.
                val (username, sessionToken, baseUri) = t as Triple<String, Model.SSOToken?, String>

                val logoutIfSSO =
                    if (baseUri.isNotEmpty()) {
                        val bookingRepository = presenter.bookingRepository
                        val logoutRequest =
                            if (!com.bumptech.glide.c_2.l(bookingRepository.context)) {
                                Completable.error(NoNetworkException())
                            } else {
                                CommonUtils.singleOrError2(bookingRepository)
                                    .flatMapCompletable(ServiceRequestFunction(18, sessionToken, username, baseUri))
                            }
                        // onErrorComplete turns errors accepted by LogoutErrorFilter into
                        // completion, so local clearing still runs. An error the filter rejects
                        // fails the whole chain, and nothing after it runs, including
                        // ClearDataAction.
                        logoutRequest.onErrorComplete(LogoutErrorFilter)
                    } else {
                        Completable.complete()
                    }

                // sign out: clear every local store and cache in turn
                val storeCleared = logoutIfSSO
                    .andThen(presenter.dataStore.deleteBookings())
                    .andThen(presenter.dataStore.deleteTeamRecords())
                    .andThen(presenter.dataStore.deleteFloors())
                    .andThen(presenter.dataStore.clearFirstTeam())
                    .andThen(presenter.dataStore.clearFirstRecord())
                    .andThen(presenter.dataStore.deleteSelfCertifications())
                // dataStore is cast to LocalDataStore for each cache step and the cast throws if
                // it is another type. Each cache step maps every item of the opened cache through
                // a clearer, drops the results with ignoreElements, and completes only when the
                // opened source completes. A source that never completes therefore stalls every
                // later step.
                val regionStore = presenter.dataStore as LocalDataStore
                // andThen subscribes the next step only after the previous one completes, so the
                // steps run strictly in written order, each on its own store's scheduler, and the
                // first error skips all the rest.
                val regionsCleared = storeCleared.andThen(
                    regionStore.cache.open().map(RegionClearer).ignoreElements().subscribeOn(regionStore.scheduler)
                )
                val profileStore = presenter.dataStore as LocalDataStore
                val profileSectionsCleared = regionsCleared.andThen(
                    profileStore.cache.open().map(ProfileSectionClearer).ignoreElements().subscribeOn(profileStore.scheduler)
                )
                val typeStore = presenter.dataStore as LocalDataStore
                val localDataCleared = profileSectionsCleared.andThen(
                    typeStore.cache.open().map(WsTypeCleanupFunction).ignoreElements().subscribeOn(typeStore.scheduler)
                )
                // The repositories below are created from the injector while this chain is being
                // built, before the logout or any clear step has run.
                val injector = presenter.injector as ServiceModule
                // clearData on a team repository created here joins the chain only after the local
                // caches above are empty.
                val sessionCompleted = localDataCleared.andThen(injector.createTeamRepository().clearData())
                val searchRepository = injector.createSearchRepository()
                // After the searchable attributes are cleared, syncSystemSettings on a release
                // repository also runs as part of the sign-out sequence.
                val searchCleared = sessionCompleted.andThen(
                    searchRepository.realmProvider.observeRealm().map(SearchableAttributeClearer).ignoreElements().subscribeOn(searchRepository.scheduler)
                ).andThen(injector.createReleaseRepository().syncSystemSettings())
                val secureKeyProvider = injector.secureKeyProvider
                val appContext = injector.appContext
                // This cache is built directly from the app context and the secure key provider
                // rather than taken from a repository, and it is cleared on the scheduler from
                // SchedulerProvider.
                val reactiveCache = ReactiveCache(appContext, secureKeyProvider)
                val cacheScheduler = SchedulerProvider.getScheduler()
                val cacheCleared = searchCleared.andThen(
                    reactiveCache.open().map(CacheClearer).ignoreElements().subscribeOn(cacheScheduler)
                )
                val norteVexRepository = injector.createNorteVexRepository()
                val teamDaysCleared = cacheCleared.andThen(
                    norteVexRepository.cache.open().map(TeamDayClearer).ignoreElements().subscribeOn(norteVexRepository.scheduler)
                )
                val locationRepository = injector.createLocationRepository()
                val locationsCleared = teamDaysCleared.andThen(
                    locationRepository.cache.open().map(LocationPurger).ignoreElements().subscribeOn(locationRepository.scheduler)
                )
                val countryRepository = injector.createLocationRepository()
                val countriesCleared = locationsCleared.andThen(
                    countryRepository.cache.open().map(CountryClearer).ignoreElements().subscribeOn(countryRepository.scheduler)
                )
                val groupRepository = injector.createGroupRepository()
                val groupsCleared = countriesCleared.andThen(
                    groupRepository.realmProvider.observeRealm().map(GroupClearer).ignoreElements().subscribeOn(groupRepository.scheduler)
                )
                val roomRepository = injector.createRoomRepository()
                // Within this same step, after the rooms are cleared, floors, user offices and
                // team days are also deleted through dataStore.
                val roomsCleared = groupsCleared.andThen(
                    roomRepository.cache.open().map(RoomClearer).ignoreElements().subscribeOn(roomRepository.scheduler)
                )
                    .andThen(presenter.dataStore.deleteFloors())
                    .andThen(presenter.dataStore.deleteUserOffices())
                    .andThen(presenter.dataStore.deleteTeamDays())
                val datesStore = presenter.dataStore as LocalDataStore
                val selfCertifiedDatesCleared = roomsCleared.andThen(
                    datesStore.cache.open().map(SelfCertifiedDatesClearer).ignoreElements().subscribeOn(datesStore.scheduler)
                )
                val toggleStore = presenter.dataStore as LocalDataStore
                val allDataCleared = selfCertifiedDatesCleared.andThen(
                    toggleStore.cache.open().map(MandatorySelfCertToggleClearer).ignoreElements().subscribeOn(toggleStore.scheduler)
                )

                // ClearDataAction and MainScreenTaskHandler(presenter, 1) come last, so they run
                // only once every store and cache above has been cleared without error.
                return allDataCleared
                    .andThen(Completable.fromAction(ClearDataAction(presenter.context)))
                    .andThen(Completable.fromAction(MainScreenTaskHandler(presenter, 1)))
            }

            else -> {
                // The default case needs a PreferenceStore. Date() is evaluated once when apply
                // runs, so the start of the booking window stays fixed while the stream stays
                // open; bookings are then mapped to desks and through ResultMapperFunction with
                // the preferences.
                val prefs = t as PreferenceStore
                return presenter.dataStore.observeBookingsFrom(Date())
                    .map(BookingDeskMapper.bookingsToDesks)
                    .map(ResultMapperFunction(prefs, 4))
            }
        }
    }

    /**
     * Only IdleState is acted on; other LoadingState values pass without effect. In every branch,
     * SessionExpiredException or AccountSuspendedException logs the user out and
     * ProfileMismatchException shows the mismatch screen. Other errors are dropped, and nothing is
     * shown without an attached view.
     */
    fun onLoadingState(state: LoadingState) {
        when (caseIndex) {
            3 -> {
                if (state is IdleState) {
                    // Emptying loadingLoader here pairs with handlePair index 8, which attaches a
                    // new refresh only while that loader is not running.
                    presenter.loadingLoader.replace(null)
                    state.error?.let {
                        presenter.view?.let { view ->
                            if (it is SessionExpiredException || it is AccountSuspendedException) {
                                (view as MainActivity).logOut("getBookingsOnly MainActivity")
                            } else if (it is ProfileMismatchException) {
                                (view as MainActivity).showProfileMismatch("getBookingsOnly MainActivity")
                            }
                        }
                    }
                }
            }

            6 -> {
                if (state is IdleState) {
                    presenter.loadingLoader.replace(null)
                    // Index 6 consumes refreshState from handlePair. Once the refresh settles,
                    // refreshCurrentStatus runs whether or not the load failed, and before the
                    // error is handled.
                    presenter.refreshCurrentStatus()
                    state.error?.let {
                        presenter.view?.let { view ->
                            if (it is SessionExpiredException || it is AccountSuspendedException) {
                                (view as MainActivity).logOut("isSessionExpired MainActivity")
                            } else if (it is ProfileMismatchException) {
                                (view as MainActivity).showProfileMismatch("onForcePullToRefresh MainActivity")
                            }
                        }
                    }
                }
            }

            10 -> {
                if (state is IdleState) {
                    // Index 10 is subscribed to aiBookingState in accept case 11, so here it
                    // empties selfCertLoader, the loader that holds that subscription.
                    presenter.selfCertLoader.replace(null)
                    state.error?.let {
                        presenter.view?.let { view ->
                            if (it is SessionExpiredException || it is AccountSuspendedException) {
                                (view as MainActivity).logOut("getBookingsOnly MainActivity")
                            } else if (it is ProfileMismatchException) {
                                (view as MainActivity).showProfileMismatch("getBookingsOnly MainActivity")
                            }
                        }
                    }
                }
            }

            else -> {
                // Index 26 and any other unlisted index also close the pull-to-refresh state,
                // besides the shared error handling.
                if (state is IdleState) {
                    presenter.loadingLoader.replace(null)

                    //dismiss pull to refresh view
                    val navigationStack = presenter.navigationStack
                    val pullToRefreshState: Pair<Int, PullToRefreshBookingViewState>? =
                        if (navigationStack.isNotEmpty()) {
                            val position = navigationStack.indexOfLast { it is PullToRefreshBookingViewState }
                            if (position >= 0) {
                                Pair(position, navigationStack[position] as PullToRefreshBookingViewState)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    // The state is removed from the stack before its bookingPullToRefresh is
                    // completed, so anything waiting on it finishes. With no such state, neither
                    // step happens but errors are still handled.
                    pullToRefreshState?.let { pair ->
                        navigationStack.removeElementAt(pair.first)
                        pair.second.bookingPullToRefresh.onComplete()
                    }
                    state.error?.let {
                        presenter.view?.let { view ->
                            if (it is SessionExpiredException || it is AccountSuspendedException) {
                                (view as MainActivity).logOut("onForcePullToRefresh MainActivity")
                            } else if (it is ProfileMismatchException) {
                                (view as MainActivity).showProfileMismatch("onForcePullToRefresh MainActivity")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles timer ticks. The Long value is never read; each branch pushes a request into
     * floorPlanRepository or tidies loaders.
     */
    fun onTimerTick(tick: Long) {
        when (caseIndex) {
            4 -> {
                presenter.alertLoader.replace(null)
                val repository = presenter.floorPlanRepository
                val startDate = Date()
                // The request's start date is taken when the tick arrives, not when the timer was
                // set.
                repository.downloadRequests.onNext(DownloadBookings(startDate))
            }

            7 -> {
                val repository = presenter.floorPlanRepository
                // Index 7 is the 50 ms timer from handlePair index 8, which creates that timer
                // after its refresh pipeline step. The tick sends a plain RefreshRequest, and
                // refreshLoader, which held the timer, is then emptied.
                repository.refreshRequests.onNext(RefreshRequest())
                presenter.refreshLoader.replace(null)
            }

            // Index 25 ends a pull-to-refresh: the state is removed and completed, then both
            // loadingLoader and refreshLoader are emptied.
            25 -> {
                //dismiss pull to refresh view
                val navigationStack = presenter.navigationStack
                val pullToRefreshState: Pair<Int, PullToRefreshBookingViewState>? =
                    if (navigationStack.isNotEmpty()) {
                        val position = navigationStack.indexOfLast { it is PullToRefreshBookingViewState }
                        if (position >= 0) {
                            Pair(position, navigationStack[position] as PullToRefreshBookingViewState)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                pullToRefreshState?.let { pair ->
                    presenter.navigationStack.removeElementAt(pair.first)
                    pair.second.bookingPullToRefresh.onComplete()
                }
                presenter.loadingLoader.replace(null)
                presenter.refreshLoader.replace(null)
            }

            else -> {
                val repository = presenter.floorPlanRepository
                // Index 27 and any unlisted index send RefreshRequest(true) rather than the plain
                // request of index 7, then empty refreshLoader.
                repository.refreshRequests.onNext(RefreshRequest(true))
                presenter.refreshLoader.replace(null)
            }
        }
    }

    /**
     * Receives the Throwable for every accept index without its own branch. Each case first
     * empties the loader tied to its flow. The booking and delete cases then dismiss the progress
     * dialog and map the error to a message, using the first matching is-branch in written order.
     */
    fun onError(error: Throwable) {
        when (caseIndex) {
            1 -> {
                presenter.viewLoader.replace(null)
            }

            2 -> {
                // Index 2 handles a failed team day delete. The view part runs only with an
                // attached view, while the stack handling further down always runs.
                presenter.norteVexAcceptLoader.replace(null)
                (presenter.view as MainActivity?)?.let { view ->
                    view.dismissProgressDialog()
                    // A server error and any unlisted error are logged before the snackbar is
                    // shown; network, session, suspension and profile errors are not logged.
                    when (error) {
                        is NoNetworkException -> {
                            view.showSnackbar(presenter.context.getString(R.string.error_network))
                        }

                        is SessionExpiredException, is AccountSuspendedException ->
                            view.logOut("deleteNorteVex MainActivity")

                        is ProfileMismatchException ->
                            view.showProfileMismatch("deleteNorteVex MainActivity")

                        is ServerErrorException -> {
                            logError("AndroidMainPresenter", "Team day delete failed. Invalid server reply.", error)
                            view.showSnackbar(presenter.context.getString(R.string.error_server))
                        }

                        else -> {
                            logError("AndroidMainPresenter", "Failed to delete a team day", error)
                            view.showSnackbar(presenter.context.getString(R.string.error_generic, error.message))
                        }
                    }
                }
                val navigationStack = presenter.navigationStack
                // The delete state is popped only when it is on top of the stack. Its
                // norteVexDeleted gets the same error, so the waiting delete flow fails too. This
                // happens even when no view is attached.
                val deleteState: NorteVexDeleteViewState? =
                    if (navigationStack.isNotEmpty() && navigationStack.peek() is NorteVexDeleteViewState) {
                        navigationStack.pop() as NorteVexDeleteViewState
                    } else {
                        null
                    }
                deleteState?.let { it.norteVexDeleted.onError(error) }
            }

            5 -> {
                presenter.alertLoader.replace(null)
            }

            9 -> {
                presenter.scannerStateLoader.replace(null)
            }

            12 -> {
                presenter.alertLoader.replace(null)
            }

            14 -> {
                presenter.geofenceLoader.replace(null)
                logError("AndroidMainPresenter", "Failed to clear data before signing out", error)
            }

            16 -> {
                presenter.geofenceLoader.replace(null)
            }

            17 -> {
                // Only norteVexLoader is emptied, and no message is shown for this error.
                presenter.norteVexLoader.replace(null)
                error.localizedMessage
            }

            19 -> {
                // A failed invites load only empties invitesLoader, so the review request of
                // handlePair index 18 does not happen.
                presenter.invitesLoader.replace(null)
            }

            20 -> {
                // Indices 20 to 23 handle failed desk bookings with nearly the same mapping.
                // Because branches are tried in order, CancellationException is swallowed with no
                // message.
                presenter.deskBookingLoader.replace(null)
                (presenter.view as MainActivity?)?.let {
                    it.dismissProgressDialog()
                    when (error) {
                        is SessionExpiredException ->
                            it.logOut("get Booking and attendance MainActivity")

                        is ProfileMismatchException ->
                            it.showProfileMismatch("get Booking and attendance MainActivity")

                        is CancellationException -> {
                        }

                        is NoNetworkException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_network))
                        }

                        is DeskAlreadyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_double_booking))
                        }

                        is WorkRemotelyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.workremotely_double_booking))
                        }

                        is SocketTimeoutException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_timeout))
                        }

                        is PermissionNotAllowedForNorteVexBookingException -> {
                            // Permission and allowance errors open a confirmation with a title and
                            // a description instead of a snackbar. The week and month cases fill
                            // one description pattern with this_week or this_month.
                            val title = presenter.context.getString(R.string.invalid_permission_challenge)
                            val desc_text = presenter.context.getString(R.string.invalid_permission_desc)
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is MaxWeekSelectableExceededException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_maxWeekSelect))
                        }

                        is NoMoreAllowanceForWeekException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_week))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is NoMoreAllowanceForMonthException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_month))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is ServerErrorException -> {
                            logError("AndroidMainPresenter", "Desk booking failed. Invalid server reply.", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_server))
                        }

                        is UserNotAuthorisedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.user_not_authorised))
                        }

                        is BookingAlreadyExistsException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_booking_already_exists))
                        }

                        else -> {
                            logError("AndroidMainPresenter", "Failed to book a desk", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_generic, error.message))
                        }
                    }
                }
            }

            21 -> {
                // Index 21 differs from 20, 22 and 23 by also mapping
                // ResourceNotAvailableException to desk_no_longer_available. In the other three,
                // that exception reaches the generic branch.
                presenter.deskBookingLoader.replace(null)
                (presenter.view as MainActivity?)?.let {
                    it.dismissProgressDialog()
                    when (error) {
                        is SessionExpiredException ->
                            it.logOut("onDeskBookingConfirmed MainActivity")

                        is ProfileMismatchException ->
                            it.showProfileMismatch("onDeskBookingConfirmed MainActivity")

                        is CancellationException -> {
                        }

                        is NoNetworkException ->
                            it.showSnackbar(presenter.context.getString(R.string.error_network))

                        is DeskAlreadyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_double_booking))
                        }

                        is WorkRemotelyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.workremotely_double_booking))
                        }

                        is ResourceNotAvailableException -> {
                            it.showSnackbar(presenter.context.getString(R.string.desk_no_longer_available))
                        }

                        is MaxWeekSelectableExceededException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_maxWeekSelect))
                        }

                        is SocketTimeoutException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_timeout))
                        }

                        is ServerErrorException -> {
                            logError("AndroidMainPresenter", "Desk booking failed. Invalid server reply.", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_server))
                        }

                        is UserNotAuthorisedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.user_not_authorised))
                        }

                        is BookingAlreadyExistsException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_booking_already_exists))
                        }

                        is PermissionNotAllowedForNorteVexBookingException -> {
                            val title = presenter.context.getString(R.string.invalid_permission_challenge)
                            val desc_text = presenter.context.getString(R.string.invalid_permission_desc)
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is NoMoreAllowanceForWeekException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_week))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is NoMoreAllowanceForMonthException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_month))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        else -> {
                            logError("AndroidMainPresenter", "Failed to book a desk", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_generic, error.message))
                        }
                    }
                }
            }

            22 -> {
                // Index 22 uses the same messages and log texts as index 20.
                presenter.deskBookingLoader.replace(null)
                (presenter.view as MainActivity?)?.let {
                    it.dismissProgressDialog()
                    when (error) {
                        is SessionExpiredException ->
                            it.logOut("get Booking and attendance MainActivity")

                        is ProfileMismatchException ->
                            it.showProfileMismatch("get Booking and attendance MainActivity")

                        is CancellationException -> {
                        }

                        is NoNetworkException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_network))
                        }

                        is DeskAlreadyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_double_booking))
                        }

                        is WorkRemotelyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.workremotely_double_booking))
                        }

                        is SocketTimeoutException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_timeout))
                        }

                        is PermissionNotAllowedForNorteVexBookingException -> {
                            val title = presenter.context.getString(R.string.invalid_permission_challenge)
                            val desc_text = presenter.context.getString(R.string.invalid_permission_desc)
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is MaxWeekSelectableExceededException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_maxWeekSelect))
                        }

                        is NoMoreAllowanceForWeekException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_week))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is NoMoreAllowanceForMonthException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_month))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is ServerErrorException -> {
                            logError("AndroidMainPresenter", "Desk booking failed. Invalid server reply.", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_server))
                        }

                        is UserNotAuthorisedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.user_not_authorised))
                        }

                        is BookingAlreadyExistsException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_booking_already_exists))
                        }

                        else -> {
                            logError("AndroidMainPresenter", "Failed to book a desk", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_generic, error.message))
                        }
                    }
                }
            }

            23 -> {
                // Index 23 matches index 20 too. Each of these booking branches has its own copy
                // of the mapping, so a change made in one is not shared by the others.
                presenter.deskBookingLoader.replace(null)
                (presenter.view as MainActivity?)?.let {
                    it.dismissProgressDialog()
                    when (error) {
                        is SessionExpiredException ->
                            it.logOut("get Booking and attendance MainActivity")

                        is ProfileMismatchException ->
                            it.showProfileMismatch("get Booking and attendance MainActivity")

                        is CancellationException -> {
                        }

                        is NoNetworkException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_network))
                        }

                        is DeskAlreadyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_double_booking))
                        }

                        is WorkRemotelyBookedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.workremotely_double_booking))
                        }

                        is SocketTimeoutException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_timeout))
                        }

                        is PermissionNotAllowedForNorteVexBookingException -> {
                            val title = presenter.context.getString(R.string.invalid_permission_challenge)
                            val desc_text = presenter.context.getString(R.string.invalid_permission_desc)
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is MaxWeekSelectableExceededException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_maxWeekSelect))
                        }

                        is NoMoreAllowanceForWeekException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_week))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is NoMoreAllowanceForMonthException -> {
                            val title = presenter.context.getString(R.string.max_selectable_weeks_exceeded)
                            val desc_text = presenter.context.getString(R.string.max_selectable_weeks_exceeded_desc, presenter.context.getString(R.string.this_month))
                            it.showNorteVexErrorConfirmation(title, desc_text)
                        }

                        is ServerErrorException -> {
                            logError("AndroidMainPresenter", "Desk booking failed. Invalid server reply.", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_server))
                        }

                        is UserNotAuthorisedException -> {
                            it.showSnackbar(presenter.context.getString(R.string.user_not_authorised))
                        }

                        is BookingAlreadyExistsException -> {
                            it.showSnackbar(presenter.context.getString(R.string.error_booking_already_exists))
                        }

                        else -> {
                            logError("AndroidMainPresenter", "Failed to book a desk", error)
                            it.showSnackbar(presenter.context.getString(R.string.error_generic, error.message))
                        }
                    }
                }
            }

            24 -> {
                // As in case 17, only norteVexLoader is emptied and the user sees nothing.
                presenter.norteVexLoader.replace(null)
                error.localizedMessage
            }

            else -> {
                // Any unlisted index, like 14, logs the error as a sign-out data clearing failure
                // after emptying geofenceLoader.
                presenter.geofenceLoader.replace(null)
                logError("AndroidMainPresenter", "Failed to clear data before signing out", error)
            }
        }
    }

    /**
     * Index 8 empties scannerStateLoader and then either starts a refresh or only updates the
     * status. Index 18 and any other index turn two count strings into a review request.
     */
    fun handlePair(pair: Pair<*, *>) {
        when (caseIndex) {
            8 -> {
                val (date, fastForwardToTopFloor) = pair as Pair<Date, Boolean>
                presenter.scannerStateLoader.replace(null)

                // When the flag is false, only refreshCurrentStatus runs and no loader is started.
                if (fastForwardToTopFloor) {
                    // The refresh pipeline is attached only when no load runs in loadingLoader,
                    // so an in-flight load is not doubled.
                    if (!presenter.loadingLoader.isRunning) {
                        val loader = presenter.loadingLoader
                        val repository = presenter.floorPlanRepository
                        // start the refresh pipeline once, afterwards only signal a new load
                        val refreshState =
                            if (!repository.refreshState().hasObservers()) {
                                // ofType keeps only RefreshRequest items from refreshRequests, so
                                // other kinds pushed into it never reach this pipeline.
                                val refreshRequests = repository.refreshRequests.ofType(RefreshRequest::class.java)
                                val mappedRequests = refreshRequests.map(ActionMapper)
                                val disposable = mappedRequests.filter(StateActionHandler(repository, 0))
                                    .switchMap(StateActionHandler(repository, 0) as Function<Any, ObservableSource<Any>>)
                                    .subscribeOn(AppSchedulers.io)
                                    .subscribe(
                                        StateActionHandler(repository, 0),
                                        StateActionHandler(repository, 1),
                                        EmitterCompleteAction(repository, 5)
                                    )
                                // As with the AI polling pipeline, the disposable lives in the
                                // repository's disposables, while loadingLoader holds only the
                                // state subscription below.
                                repository.disposables().add(disposable)
                                repository.refreshState()
                            } else {
                                repository.refreshState().onNext(RefreshEvent)
                                repository.refreshState()
                            }
                        // The state stream is consumed on the main thread by an index 6 callback.
                        // On IdleState it empties loadingLoader and calls refreshCurrentStatus.
                        loader.replace(
                            refreshState
                                .subscribeOn(AppSchedulers.io)
                                .observeOn(MainScheduler.mainThread())
                                .subscribe(MainPresenterCallback(presenter, 6))
                        )
                    }

                    // The 50 ms timer starts only when refreshLoader is not running. Its tick goes
                    // to onTimerTick index 7, which sends the RefreshRequest.
                    if (!presenter.refreshLoader.isRunning) {
                        presenter.refreshLoader.replace(
                            Observable.timer(50L, TimeUnit.MILLISECONDS).subscribeOn(AppSchedulers.io).subscribe(MainPresenterCallback(presenter, 7))
                        )
                    }
                } else {
                    presenter.refreshCurrentStatus()
                }
            }

            else -> {
                val (noOfDeclineInvites, noOfPendingInvites) = pair as Pair<String, String>
                // invitesLoader is emptied before any parsing, so it is cleared even when no view
                // is attached.
                presenter.invitesLoader.replace(null)
                presenter.view?.let { view ->
                    val declineInvites = Integer.parseInt(noOfDeclineInvites)
                    val pendingInvites = Integer.parseInt(noOfPendingInvites)
                    (view as MainActivity).requestReview(declineInvites, pendingInvites)
                }
            }
        }
    }

    /**
     * Takes the first value of presenter.stateUpdates() as a Single and maps it with RecordMapper
     * and a new mutable copy of list. Index 1 uses variant 2, index 2 uses 3, index 3 uses 4, and
     * index 4 or any other uses 5. If stateUpdates completes with no value, singleOrError signals
     * NoSuchElementException.
     */
    fun loadBookingList(list: List<*>): SingleSource<*> {
        when (caseIndex) {
            1 -> {
                val single = presenter.stateUpdates().take(1L).singleOrError()
                return single.map(RecordMapper(2, list.toMutableList()))
            }

            2 -> {
                val single = presenter.stateUpdates().take(1L).singleOrError()
                return single.map(RecordMapper(3, list.toMutableList()))
            }

            3 -> {
                val single = presenter.stateUpdates().take(1L).singleOrError()
                return single.map(RecordMapper(4, list.toMutableList()))
            }

            else -> {
                val single = presenter.stateUpdates().take(1L).singleOrError()
                return single.map(RecordMapper(5, list.toMutableList()))
            }
        }
    }
}
