/*
 * Routes the results and failures of the today-bookings presenter's RxJava streams, with one
 * integer mode chosen at construction deciding what each call does. Through apply, an instance
 * adds the next stage to a chain: it looks up countries or groups, enriches the booking input step
 * by step, or attaches a preferences stream. Through accept, it takes a finished value or error,
 * clears the presenter task slot that held the request, and updates the presenter's viewStates
 * stack, the view, or both. Each mode casts its input without a check, so a caller must pair every
 * instance with a stream of the matching type, or a ClassCastException follows.
 */
package com.ixrania.deskbooking.application.main

import accounts.UserInfoLoader
import schedulers.AppSchedulers
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.condeco.domain.SelfCertification
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.AttendanceType
import com.google.common.base.Optional
import data.CountryListMapper
import data.LocationRepositoryImpl
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CancellationException
import analytics.AppLog
import lookups.LocationLookup
import mappers.ChoiceItemMapper
import models.AttendanceRecord
import app.model.Booking
import app.model.Defaults
import app.model.SelfCertificationStatusData
import models.StoredSelection
import queries.GroupQuery
import rxutil.RxIterables
import settings.SettingsStore
import schedulers.UiSchedulers
import views.BookingItem
import views.TodayBookingsView

/**
 * The same mode number is read again in handleQuadruple, handleError, handleLocations and
 * mapTriple, so one instance gives consistent behaviour whichever method the stream calls. For
 * example, mode 2 serves as a flatMap function at the groups lookup and also as that
 * subscription's error consumer: apply mode 2 expands the groups, and accept mode 2 forwards to
 * handleError mode 2.
 */
@Suppress("UNCHECKED_CAST")
class TodayBookingsCallback(
    val presenter: AndroidTodayBookingPresenter,
    val mode: Int
) : Function<Any, Any>, Consumer<Any> {

    /**
     * Reached from accept in modes 0 and 6 only. Mode 0 expects (primary countries, all countries,
     * show-primary flag, unused). Every other mode expects (DefaultSetting,
     * Optional<StoredSelection>, see-who-is-in flag, prompt-location flag).
     */
    fun handleQuadruple(quadruple: Quadruple<*, *, *, *>) {
        when (mode) {
            0 -> {
                val (first, second, third, _) = quadruple
                val primaryCountries = first as List<*>
                val countries = second as List<*>
                val showPrimary = third as Boolean
                // The country request has delivered its result, so its slot is emptied before any
                // view work, even when no view is attached.
                presenter.countryTask.replace(null)
                // Both lists go to the same "country_choice" key, so the fragment handles a pick
                // the same way. Only the list and the mapper argument differ.
                if (showPrimary) {
                    // A detached view is null, so nothing is shown, but the task slot is still
                    // cleared.
                    val view = presenter.view as TodayBookingsView?
                    if (view != null) {
                        (view as FragmentTodayBookings).showChoices(
                            (primaryCountries as Collection<*>).asSequence()
                                .map(ChoiceItemMapper(25))
                                .iterator(),
                            "country_choice",
                            "",
                            false
                        )
                    }
                } else {
                    val view = presenter.view as TodayBookingsView?
                    if (view != null) {
                        (view as FragmentTodayBookings).showChoices(
                            countries.asSequence()
                                .map(ChoiceItemMapper(27))
                                .iterator(),
                            "country_choice",
                            "",
                            false
                        )
                    }
                }
            }
            else -> {
                val (first, second, third, fourth) = quadruple
                val defaultSetting = first as DefaultSetting
                val storedSelection = second as Optional<StoredSelection>
                val seeWhoIsInAvailable = third as Boolean
                val promptLocation = fourth as Boolean
                // Cleared first, so a later default-setting request is not treated as still
                // running.
                presenter.defaultSettingTask.replace(null)
                val emptySetting = Defaults.emptyDefaultSetting
                // When the default setting equals the empty default, the name comes from the
                // stored selection's entry, or "" if there is no selection or no entry. Otherwise
                // it comes from the setting's location, or "" if that is null.
                val locationName = if (defaultSetting == emptySetting) {
                    if (!storedSelection.isPresent) {
                        ""
                    } else {
                        storedSelection.get().entry?.name ?: ""
                    }
                } else {
                    defaultSetting.location?.name ?: ""
                }
                // The two fallbacks differ. The stored-selection path gives -1 when no id can be
                // parsed, and the default-setting path gives Int.MIN_VALUE when the setting has no
                // location.
                val locationId = if (defaultSetting == emptySetting) {
                    var compoundKey = ""
                    if (storedSelection.isPresent) {
                        compoundKey = storedSelection.get().entry?.compoundKey ?: ""
                    }
                    // The location id is the last '_'-separated part of the compound key.
                    try {
                        // For example, the key "3_17" splits into ["3", "17"] and yields 17. An
                        // empty key splits into [""], toInt throws, and the catch returns -1, as
                        // it does for a key such as "a_b".
                        compoundKey.split('_').last().toInt()
                    } catch (e: Exception) {
                        -1
                    }
                } else {
                    defaultSetting.location?.id ?: Int.MIN_VALUE
                }
                // viewStates serves as a stack through peek, push and pop, and also as an indexed
                // list, so states below the top can be replaced in place.
                val stack = presenter.viewStates

                // indexOfLast searches from the top, so the work-from-home state nearest the top
                // is chosen. An empty stack or no match yields null.
                val workFromHome = if (stack.isEmpty()) {
                    null
                } else {
                    val index = stack.indexOfLast { it is WorkFromHomeViewState }
                    if (index >= 0) index to (stack[index] as WorkFromHomeViewState) else null
                }

                // A work-from-home state takes priority. The bookings state is updated only when
                // the stack holds no work-from-home state at all.
                if (workFromHome != null) {
                    val (index, state) = workFromHome
                    stack[index] = state.copy(
                        locationId = locationId,
                        promptLocation = promptLocation
                    )
                    // The view gets the attendance of the state read before the copy, which is the
                    // same attendance, because the copy changes only locationId and
                    // promptLocation.
                    val view = presenter.view as TodayBookingsView?
                    if (view != null) {
                        val attendance = state.attendance
                        (view as FragmentTodayBookings).showAttendanceLocation(
                            attendance.attendanceType,
                            attendance.source,
                            locationName,
                            if (state.requiresSeeWhoIsInCheck) seeWhoIsInAvailable else true,
                            promptLocation
                        )
                    }
                } else {
                    val bookings = if (stack.isEmpty()) {
                        null
                    } else {
                        val index = stack.indexOfLast { it is BookingsViewState }
                        if (index >= 0) index to (stack[index] as BookingsViewState) else null
                    }

                    if (bookings != null) {
                        val (index, state) = bookings
                        stack[index] = state.copy(
                            locationId = locationId,
                            promptLocation = promptLocation
                        )
                        // Unlike the work-from-home branch, this one always reports
                        // PresentInOffice as the attendance type, whatever the stored attendance
                        // says. The see-who-is-in flag counts only when the state asks for that
                        // check, and is otherwise true.
                        val view = presenter.view as TodayBookingsView?
                        if (view != null) {
                            (view as FragmentTodayBookings).showAttendanceLocation(
                                AttendanceType.PresentInOffice,
                                state.attendance.source,
                                locationName,
                                if (state.requiresSeeWhoIsInCheck) seeWhoIsInAvailable else true,
                                promptLocation
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Modes that carry a Throwable forward to handleError with this same mode number, which
     * selects the matching error branch there. Mode 16, and any number not listed, falls to the
     * final branch and is also treated as an error.
     */
    override fun accept(value: Any) {
        when (mode) {
            0 -> handleQuadruple(value as Quadruple<*, *, *, *>)
            1 -> handleError(value as Throwable)
            2 -> handleError(value as Throwable)
            3 -> {
                // Mode 3 receives the self-certification status together with the booking items
                // loaded for today.
                val (status, bookings) = value as Pair<SelfCertificationStatusData, List<BookingItem>>
                presenter.bookingsTask.replace(null)
                val stack = presenter.viewStates
                // The bookings state is updated only when it sits on top of the stack, so the
                // search below then finds that same top entry. If the top is anything else, the
                // work-from-home path is tried, wherever that state lies in the stack.
                val topBookings = if (stack.isNotEmpty() && stack.peek() is BookingsViewState) {
                    stack.peek() as BookingsViewState
                } else {
                    null
                }

                if (topBookings != null) {
                    val found = if (stack.isEmpty()) {
                        null
                    } else {
                        val index = stack.indexOfLast { it is BookingsViewState }
                        if (index >= 0) index to (stack[index] as BookingsViewState) else null
                    }
                    if (found != null) {
                        val (index, state) = found
                        // The new bookings and status are stored even when rendering is skipped
                        // below. The checks that follow read `state`, which is the state from
                        // before this update.
                        stack[index] = state.copy(
                            bookings = bookings,
                            selfCertificationStatusData = status
                        )

                        // A certified user is not shown the same floor plan again.
                        if (state.selfCertificationStatusData.status == SelfCertificationStatus.Certified) {
                            // The floor plans are compared only when the previous status was
                            // Certified. If the first booking's floor plan is unchanged, or both
                            // lists are empty (null equals null), the method returns without
                            // rendering.
                            val previousPlan = state.bookings.firstOrNull()?.floorPlan
                            val currentPlan = bookings.firstOrNull()?.floorPlan
                            if (previousPlan == currentPlan) {
                                return
                            }
                        }
                        // Renders the updated entry, which is the top of the stack here.
                        presenter.render(stack[index])
                    }
                } else {
                    val found = if (stack.isEmpty()) {
                        null
                    } else {
                        val index = stack.indexOfLast { it is WorkFromHomeViewState }
                        if (index >= 0) index to (stack[index] as WorkFromHomeViewState) else null
                    }
                    if (found != null) {
                        val (index, state) = found
                        // Unlike the bookings path, this path renders only when the status before
                        // the update was not Certified. Either way, the stack holds the new
                        // status.
                        stack[index] = state.copy(selfCertificationStatusData = status)

                        if (state.selfCertificationStatusData.status != SelfCertificationStatus.Certified) {
                            presenter.render(stack[index])
                        }
                    }
                }
            }
            4 -> handleError(value as Throwable)
            5 -> handleError(value as Throwable)
            6 -> handleQuadruple(value as Quadruple<*, *, *, *>)
            7 -> handleError(value as Throwable)
            8 -> handleLocations(value as List<*>)
            9 -> handleError(value as Throwable)
            10 -> handleLocations(value as List<*>)
            11 -> handleError(value as Throwable)
            12 -> {
                // Mode 12 delivers the default setting needed to open the see-who-is-in screen.
                // The screen is pushed onto the stack and rendered. The bookings state takes
                // priority over the work-from-home state.
                val defaultSetting = value as DefaultSetting
                presenter.defaultSettingTask.replace(null)
                val stack = presenter.viewStates
                val bookingsFound = if (stack.isEmpty()) {
                    null
                } else {
                    val index = stack.indexOfLast { it is BookingsViewState }
                    if (index >= 0) index to (stack[index] as BookingsViewState) else null
                }

                if (bookingsFound != null) {
                    val state = bookingsFound.second
                    val floor = state.bookings.firstOrNull()?.booking?.floor
                    // If there are no bookings, or the first booking has no floor, nothing is
                    // pushed and nothing is rendered.
                    if (floor != null) {
                        stack.push(SeeWhoIsInViewState(floor, state.selfCertificationStatusData))
                        presenter.render(stack.peek())
                    }
                } else {
                    val workFromHome = if (stack.isEmpty()) {
                        null
                    } else {
                        val index = stack.indexOfLast { it is WorkFromHomeViewState }
                        if (index >= 0) index to (stack[index] as WorkFromHomeViewState) else null
                    }

                    if (workFromHome != null) {
                        val state = workFromHome.second
                        val certificationStatus = state.selfCertificationStatusData
                        // The branch follows the attendance type's ordinal. Ordinal 0 may need a
                        // group lookup. Ordinals 1, 4 and 5 push see-who-is-in directly. Ordinals
                        // 2 and 3 do nothing, and any other ordinal throws.
                        when (state.attendance.attendanceType.ordinal) {
                            0 -> {
                                val emptyLocation = Defaults.emptyLocation
                                val location = state.location
                                // If both the state's location and the setting's location are
                                // non-empty and have the same id, the setting's floor (or the
                                // empty floor) is used, and the early return skips the group
                                // lookup below.
                                if (location != emptyLocation && defaultSetting.location != emptyLocation) {
                                    val settingLocation = defaultSetting.location
                                    if (settingLocation != null && location.id == settingLocation.id) {
                                        stack.push(
                                            SeeWhoIsInViewState(
                                                defaultSetting.floor ?: Defaults.emptyFloor,
                                                certificationStatus
                                            )
                                        )
                                        presenter.render(stack.peek())
                                        return
                                    }
                                }
                                // Otherwise the groups for the state's location are loaded. apply
                                // mode 2 expands each group on the background scheduler, and the
                                // results are observed on the main scheduler.
                                // SelfCertificationLocationObserver receives them with an empty
                                // floor and DisAgree. Failures go to handleError mode 2, which
                                // clears actionTask, logs the failure and shows the error.
                                val floor = Defaults.emptyFloor
                                val certification = SelfCertification.DisAgree
                                val repository = presenter.locationRepository()
                                val countryId = location.country.id
                                val locationId = location.id
                                val observable = (repository as LocationRepositoryImpl)
                                    .observeGroups(countryId, locationId)
                                    .flatMap(
                                        TodayBookingsCallback(presenter, 2)
                                                as Function<Any, ObservableSource<Any>>
                                    )
                                    .subscribeOn(AppSchedulers.background)
                                    .observeOn(UiSchedulers.main())
                                val disposable = observable.subscribe(
                                    SelfCertificationLocationObserver(
                                        presenter,
                                        true,
                                        location,
                                        floor,
                                        state.selfCertificationStatusData,
                                        certification,
                                        0
                                    ),
                                    TodayBookingsCallback(presenter, 2)
                                )
                                // The subscription is kept in actionTask, which is the same slot
                                // the mode 2 error handler clears.
                                presenter.actionTask.replace(disposable)
                            }
                            1 -> {
                                stack.push(
                                    SeeWhoIsInViewState(
                                        defaultSetting.floor ?: Defaults.emptyFloor,
                                        certificationStatus
                                    )
                                )
                                presenter.render(stack.peek())
                            }
                            2, 3 -> {}
                            4, 5 -> {
                                stack.push(
                                    SeeWhoIsInViewState(
                                        defaultSetting.floor ?: Defaults.emptyFloor,
                                        certificationStatus
                                    )
                                )
                                presenter.render(stack.peek())
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            13 -> handleError(value as Throwable)
            14 -> handleError(value as Throwable)
            15 -> handleError(value as Throwable)
            17 -> handleError(value as Throwable)
            18 -> handleError(value as Throwable)
            19 -> {
                val status = value as SelfCertificationStatusData
                // Mode 19 delivers a new self-certification status. Any self-certification screen
                // on top is popped first, so the render below shows what lies beneath it.
                presenter.actionTask.replace(null)
                val stack = presenter.viewStates
                if (stack.isNotEmpty() && stack.peek() is SelfCertificationViewState) {
                    stack.pop()
                }

                val bookingsFound = if (stack.isEmpty()) {
                    null
                } else {
                    val index = stack.indexOfLast { it is BookingsViewState }
                    if (index >= 0) index to (stack[index] as BookingsViewState) else null
                }

                // The topmost bookings state gets the status. If there is none, the topmost
                // work-from-home state gets it. In both cases the current top of the stack is
                // rendered, which may be a different entry from the one just replaced.
                if (bookingsFound != null) {
                    stack[bookingsFound.first] = bookingsFound.second.copy(
                        selfCertificationStatusData = status
                    )
                    presenter.render(stack.peek())
                } else {
                    val workFromHome = if (stack.isEmpty()) {
                        null
                    } else {
                        val index = stack.indexOfLast { it is WorkFromHomeViewState }
                        if (index >= 0) index to (stack[index] as WorkFromHomeViewState) else null
                    }
                    if (workFromHome != null) {
                        stack[workFromHome.first] = workFromHome.second.copy(
                            selfCertificationStatusData = status
                        )
                        presenter.render(stack.peek())
                    }
                }
            }
            20 -> handleError(value as Throwable)
            else -> handleError(value as Throwable)
        }
    }

    /**
     * Returns the next stage of an Rx chain for the caller to subscribe to or flatten. The return
     * type is Any, so the caller casts it to the source type it expects.
     */
    override fun apply(value: Any): Any {
        when (mode) {
            0 -> {
                // Mode 0 takes (includeFavourites, showAll). Both flags are passed to
                // CountryChoiceMapper, and includeFavourites also decides which source is used.
                val (includeFavourites, showAll) = value as Pair<Boolean, Boolean>
                val observable = if (includeFavourites) {
                    val favourites = (presenter.locationRepository() as LocationRepositoryImpl)
                        .observeCountries()
                    val countryRepository = presenter.countryRepository
                    val countries = countryRepository.apiProvider.observeApi()
                        .map(CountryListMapper.INSTANCE)
                        .subscribeOn(countryRepository.scheduler)
                    // zipWith pairs the i-th emission of each source and stops when either source
                    // completes, so both country lists must emit before the mapper runs.
                    favourites.zipWith(countries, CountriesZipper.INSTANCE)
                } else {
                    presenter.countryRepository
                        .observeCountries()
                        .map(CountriesOnlyMapper.INSTANCE)
                }
                return observable.map(CountryChoiceMapper(includeFavourites, showAll))
            }
            1 -> {
                // Mode 1 looks up one group through a single API request. The group's own id is
                // used together with its parent location's id and country id. The request runs on
                // the repository's scheduler.
                val group = value as Group
                val repository = presenter.locationRepository()
                val groupId = group.id
                val locationId = group.parent.location.id
                val countryId = group.parent.location.country.id
                val repositoryImpl = repository as LocationRepositoryImpl
                // singleOrError turns an API stream that emits no value, or more than one, into an
                // error, which fails this group's lookup.
                val single = repositoryImpl.apiProvider.observeApi()
                    .singleOrError()
                    .flatMap(GroupQuery(countryId, locationId, groupId, 0))
                    .subscribeOn(repositoryImpl.scheduler)
                return single.map(GroupResultMapper(group, 2))
            }
            2 -> {
                val groups = value as List<*>
                // Mode 2 runs the mode 1 lookup for every group in the list and collects the
                // results into one list. flatMapSingle merges the results as they complete, so
                // their order can differ from the input order. An empty input yields an empty
                // list, and a single failed lookup fails the whole result.
                return RxIterables.toObservable(groups)
                    .flatMapSingle(
                        TodayBookingsCallback(presenter, 1) as Function<Any?, SingleSource<Any>>
                    )
                    .toList()
                    .toObservable()
                    .map(GroupListMapper.INSTANCE)
            }
            // Modes 3 and 7 pass the triple on to mapTriple, which branches on the same mode.
            3 -> return mapTriple(value as Triple<*, *, *>)
            4 -> {
                val (label, attendances, bookings, floors, systemSettings, areas, groups, status,
                    code, description, enabled) = value as BookingsInput
                // Mode 4 adds user information to the eleven booking inputs. The account is read
                // once, and singleOrError fails unless exactly one account is emitted.
                val single = presenter.accountRepository()
                    .observeAccount()
                    .singleOrError()
                    .flatMap(UserInfoLoader.INSTANCE)
                return single.map(
                    BookingsUserMapper(
                        label,
                        attendances,
                        bookings,
                        floors,
                        systemSettings,
                        areas,
                        groups,
                        status,
                        code,
                        description,
                        enabled
                    )
                )
            }
            5 -> {
                val (label, attendances, bookings, floors, systemSettings, userInfo, areas, groups,
                    status, code, description, enabled) = value as BookingsInputWithUser
                // Mode 5 picks one location for today's screen. Bookings at active locations are
                // preferred. If none is active, the first booking's location is used.
                val activeBookings = bookings.filter { (it as Booking).floor.group.parent.location.isActive }
                // With no bookings, the location comes from the first attendance record. Its id is
                // looked up only when its location key is non-empty. When there is no attendance
                // record, or the key is empty, the empty location is used.
                val observable = if (bookings.isEmpty()) {
                    (attendances.firstOrNull() as AttendanceRecord?)?.let { attendance ->
                        if (attendance.locationKey.isNotEmpty()) {
                            val repository = presenter.locationRepository() as LocationRepositoryImpl
                            // If the lookup finds no location, this stream completes without a
                            // value, so BookingsLocationMapper never runs and nothing reaches
                            // downstream.
                            repository.apiProvider.observeApi()
                                .firstElement()
                                .flatMap(
                                    LocationLookup(attendance.locationId, 1)
                                            as Function<Any, MaybeSource<Any>>
                                )
                                .subscribeOn(repository.scheduler)
                                .toObservable()
                        } else {
                            Observable.just(Defaults.emptyLocation)
                        }
                    } ?: Observable.just(Defaults.emptyLocation)
                } else {
                    if (activeBookings.isEmpty()) {
                        Observable.just((bookings.first() as Booking).floor.group.parent.location)
                    } else {
                        Observable.just((activeBookings.first() as Booking).floor.group.parent.location)
                    }
                }
                return observable.map(
                    BookingsLocationMapper(
                        label,
                        attendances,
                        bookings,
                        floors,
                        systemSettings,
                        userInfo,
                        areas,
                        groups,
                        status,
                        code,
                        description,
                        enabled
                    )
                )
            }
            6 -> {
                val (label, attendances, bookings, floors, systemSettings, userInfo, areas, groups,
                    location, status, code, description, enabled) = value as BookingsInputWithLocation
                // Mode 6 maps every emission of the view-preferences stream, so each change of
                // preferences produces a new view-state value built from the same booking inputs.
                return (presenter.settingsStore as SettingsStore)
                    .viewPreferences()
                    .observe()
                    .map(
                        BookingsViewStateMapper(
                            label,
                            attendances,
                            bookings,
                            floors,
                            systemSettings,
                            userInfo,
                            areas,
                            groups,
                            location,
                            status,
                            code,
                            description,
                            enabled
                        )
                    )
            }
            7 -> return mapTriple(value as Triple<*, *, *>)
            else -> return presenter.statusUpdates.map(StatusUpdateMapper.INSTANCE)
        }
    }

    /**
     * Each branch first clears the task slot of the request that failed, so the presenter can
     * start that request again. Some branches also log the error, show it, or pop the screen the
     * failed action had pushed.
     */
    fun handleError(error: Throwable) {
        when (mode) {
            1 -> {
                presenter.countryTask.replace(null)
                AppLog.error("FragmentTodayBookings", "Failed to read country", error)
            }
            2 -> {
                presenter.actionTask.replace(null)
                AppLog.error("FragmentTodayBookings", "Failed to read groups", error)
                presenter.showError(error)
            }
            4 -> {
                presenter.bookingsTask.replace(null)
                // The error is shown only while a view is attached. Session-expired and
                // account-suspended errors are never shown here.
                if (presenter.view != null &&
                    error !is SessionExpiredException &&
                    error !is AccountSuspendedException
                ) {
                    presenter.showError(error)
                }
            }
            // Modes 5, 7 and 13 only clear their slot, with no log and no message to the user.
            5 -> presenter.actionTask.replace(null)
            7 -> presenter.defaultSettingTask.replace(null)
            9 -> {
                presenter.locationTask.replace(null)
                AppLog.error("FragmentTodayBookings", "Failed to read location", error)
            }
            11 -> {
                presenter.locationTask.replace(null)
                AppLog.error("FragmentTodayBookings", "Failed to read location", error)
            }
            13 -> presenter.defaultSettingTask.replace(null)
            // A failed check-in removes the check-in screen, if it is on top, before the error is
            // shown. Mode 15 does the same for releasing a booking.
            14 -> {
                presenter.actionTask.replace(null)
                val stack = presenter.viewStates
                if (stack.isNotEmpty() && stack.peek() is CheckInBookingViewState) {
                    stack.pop()
                }
                presenter.showError(error)
            }
            15 -> {
                presenter.actionTask.replace(null)
                val stack = presenter.viewStates
                if (stack.isNotEmpty() && stack.peek() is ReleaseBookingViewState) {
                    stack.pop()
                }
                presenter.showError(error)
            }
            17 -> {
                presenter.seeWhoIsInTask.replace(null)
                // Only a cancellation or a NotImplementedError removes the see-who-is-in screen
                // and re-renders the state beneath it. Any other error only clears the task slot.
                if (error is CancellationException || error is NotImplementedError) {
                    val stack = presenter.viewStates
                    val popped = if (stack.isNotEmpty() && stack.peek() is SeeWhoIsInViewState) {
                        stack.pop() as SeeWhoIsInViewState
                    } else {
                        null
                    }
                    if (popped != null) {
                        presenter.render(stack.peek())
                    }
                }
            }
            18 -> {
                presenter.webUrlTask.replace(null)
                // Mirrors mode 17 for the web-page screen, which it removes only on a cancellation
                // or a NotImplementedError.
                if (error is CancellationException || error is NotImplementedError) {
                    val stack = presenter.viewStates
                    val popped = if (stack.isNotEmpty() && stack.peek() is ShowWebUrlViewState) {
                        stack.pop() as ShowWebUrlViewState
                    } else {
                        null
                    }
                    if (popped != null) {
                        presenter.render(stack.peek())
                    }
                }
            }
            // A failed self-certification action removes the self-certification screen, if it is
            // on top, and shows the error.
            20 -> {
                presenter.actionTask.replace(null)
                val stack = presenter.viewStates
                if (stack.isNotEmpty() && stack.peek() is SelfCertificationViewState) {
                    stack.pop()
                }
                presenter.showError(error)
            }
            else -> {
                // Modes without their own branch land here, including 16 and any other number that
                // accept does not list. This branch clears actionTask, removes a camera-permission
                // screen if one is on top, and shows no error.
                presenter.actionTask.replace(null)
                val stack = presenter.viewStates
                if (stack.isNotEmpty() && stack.peek() is CameraPermissionViewState) {
                    stack.pop()
                }
            }
        }
    }

    /**
     * Reached from accept in modes 8 and 10. Both clear locationTask and offer the locations under
     * the "location_choice" key. The two modes differ only in the mapper argument.
     */
    fun handleLocations(locations: List<*>) {
        when (mode) {
            8 -> {
                presenter.locationTask.replace(null)
                val view = presenter.view as TodayBookingsView?
                if (view != null) {
                    (view as FragmentTodayBookings).showChoices(
                        locations.asSequence()
                            .map(ChoiceItemMapper(28))
                            .iterator(),
                        "location_choice",
                        "",
                        false
                    )
                }
            }
            else -> {
                presenter.locationTask.replace(null)
                val view = presenter.view as TodayBookingsView?
                if (view != null) {
                    (view as FragmentTodayBookings).showChoices(
                        locations.asSequence()
                            .map(ChoiceItemMapper(26))
                            .iterator(),
                        "location_choice",
                        "",
                        false
                    )
                }
            }
        }
    }

    /**
     * Mode 3 takes (bookings, system settings, areas). Mode 7 takes (DefaultSetting, flag, flag),
     * and its stream emits once for every emission of the filter preferences.
     */
    fun mapTriple(triple: Triple<*, *, *>): ObservableSource<*> {
        when (mode) {
            3 -> {
                val (first, second, third) = triple
                val bookings = first as List<*>
                val systemSettings = second as SystemSettings
                val areas = third as List<*>
                // With bookings present, the floor details of the first booking's floor are
                // loaded, and the empty details are used when the lookup finds nothing. With no
                // bookings, the repository is not called, and the result is emitted at once with
                // the empty details.
                val observable = if (!(bookings as Collection<*>).isEmpty()) {
                    val repository = presenter.locationRepository()
                    val floor = (bookings.first() as Booking).floor
                    (repository as LocationRepositoryImpl)
                        .findFloorDetails(floor)
                        .switchIfEmpty(Maybe.just(Defaults.emptyFloorDetails))
                        .toObservable()
                        .map(FloorDetailsMapper(10, bookings, systemSettings, areas))
                } else {
                    Observable.just(
                        BookingsWithFloorDetails(bookings, systemSettings, areas, Defaults.emptyFloorDetails)
                    )
                }
                return observable
            }
            else -> {
                val (first, second, third) = triple
                val defaultSetting = first as DefaultSetting
                val firstFlag = second as Boolean
                val secondFlag = third as Boolean
                // Mode 7 passes the default setting and both flags unchanged into
                // DefaultSettingMapper for each preferences value.
                return (presenter.settingsStore as SettingsStore)
                    .filterPreferences()
                    .observe()
                    .map(DefaultSettingMapper(defaultSetting, firstFlag, secondFlag, 1))
            }
        }
    }
}
